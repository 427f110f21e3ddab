/*
 * Builds and shows a no-internet alert with a retry button, a continue-offline button and an
 * optional cancel handler. Each Kotlin callback is wrapped in the matching Android listener
 * interface. A null callback leaves that listener null. The dialog is created and shown in one
 * call, so the caller gets no reference to it and cannot dismiss it in code.
 */
package app.link2

import android.content.DialogInterface
import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.callemex.android.core.R

class OfflineDialogs {

    companion object {
        fun show(
            context: Context,
            isCancelable: Boolean = true,
            onRetry: ((DialogInterface, Int) -> Unit)? = null,
            onContinue: ((DialogInterface, Int) -> Unit)? = null,
            onCancel: ((DialogInterface) -> Unit)? = null
        ) {

            val alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.offline_dialog_continue_offline)
                .setCancelable(isCancelable)
                .run {
                    // A null listener still adds the button, and tapping it only closes the
                    // dialog.
                    setPositiveButton(
                        R.string.retry,
                        onRetry?.let {
                            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                                it(dialog, which)
                            }
                        }
                    )
                    setNegativeButton(
                        R.string.offline_dialog_negative_btn,
                        onContinue?.let {
                            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                                it(dialog, which)
                            }
                        }
                    )
                    // Runs only on a real cancel such as a back press, which needs isCancelable to
                    // be true; button taps dismiss the dialog without calling this.
                    setOnCancelListener(
                        onCancel?.let {
                            DialogInterface.OnCancelListener { dialog: DialogInterface ->
                                it(dialog)
                            }
                        }
                    )
                }.create()
            // This is set on the created dialog because the builder has no such setter; taps
            // outside never close it, so back is the only way to cancel.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }
}
