/*
 * Lists the three kinds of authentication action: login, logout and register.
 */
package app.auth

enum class AuthAction {
    LOGIN, LOGOUT, REGISTER
}
