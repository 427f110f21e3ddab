/*
 * Gives an error's optional description and code, plus display modes.
 */
package app.error

// @formatter:off
interface ErrorInfo {
    val description: String?
    val errorCode: Int

    enum class ErrorDisplayMode {
        TOAST, SNACKBAR, DIALOG
    }
}
