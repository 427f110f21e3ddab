/*
 * Holds account screen state; the defaults describe a logged-out user without subscription.
 */
package viewmodel

data class MyAccountUiState(
    val isLoggedIn: Boolean = false,
    val email: String = "",
    val hasSubscription: Boolean = false
)
