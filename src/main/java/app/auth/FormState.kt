package app.auth

/**
 * Declares only getters; nothing here checks the email or password.
 */
interface FormState {
    val email: String
    val isEmailValid: Boolean
    val password: String
    val isPasswordValid: Boolean
    val confirmPassword: String
    val errors: List<String>
    val isLoading: Boolean
    val warnings: List<String>
    val message: String
    val suggestions: List<String>
}
