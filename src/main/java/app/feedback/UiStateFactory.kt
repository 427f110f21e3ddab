/*
 * Creates a new, independent DialogState or SnackbarState on every call.
 */
package app.feedback

class UiStateFactory {
    
    fun createDialogState(): DialogState {
        return DialogState()
    }

    fun createSnackbarState(): SnackbarState {
        return SnackbarState()
    }

}
