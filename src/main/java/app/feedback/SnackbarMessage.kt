/*
 * One snackbar entry, keyed by id, carrying either a string resource id or literal text.
 */
package app.feedback

import androidx.annotation.StringRes

data class SnackbarMessage(
    val id: Long,
    @StringRes val messageId: Int?,
    val message: String?,
)
