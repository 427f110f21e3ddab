/*
 * Implements ErrorFactory by possibly showing an error bottom sheet, then building, logging and
 * returning an unknown-error exception. The dialog appears only for a ContentActivity or
 * PrivacyActivity context. Any other context, including null, only gets the logged exception.
 */
package app.errordialog

import android.content.Context
import app.dialog.MessageBottomSheetDialog as BottomSheetDialog
import app.dialog.DialogButton
import app.errorfactory.ErrorFactory
import logging.Logger
import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.privacyImprint.PrivacyActivity
import de.callemex.android.core.exception.TimberErrorException

class ErrorDialogReporter : ErrorFactory {
    override fun createError(context: Context?, errorMessage: String): TimberErrorException {
        // Both checks fail on null, so context is non-null inside this branch.
        if (context is ContentActivity || context is PrivacyActivity) {
            showErrorDialog(context)
        }

        val error = TimberErrorException.UnknownErrorBuilder()
            .setLogMessage(errorMessage)
            .build()

        // It is the built error's description that gets logged, not the raw errorMessage.
        Logger.log(error.description)

        return error
    }

    fun showErrorDialog(context: Context) {
        val builder = BottomSheetDialog.Builder(context)
        builder.titleRes = R.string.cmp_bottomsheet_error_title
        builder.messageRes = R.string.cmp_bottomsheet_error_message
        // The close button passes an empty lambda, so pressing it runs no extra code.
        builder.positiveButton = DialogButton(R.string.close) {}
        builder.cancelable = true

        builder.build().show()
    }
}
