package session.storage

/**
 * Whether purchases still need linking to a login. Stored by ordinal, so the constants keep their
 * order: a missing value reads as LOGGED_OUT, a login in the web view sets PENDING, and the session
 * refresh that links the purchases sets CONNECTED.
 */
enum class LoginState {
    LOGGED_OUT, PENDING, CONNECTED
}
