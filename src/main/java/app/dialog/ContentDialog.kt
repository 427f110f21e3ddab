/*
 * Wraps an Android Dialog around a view supplied by the caller, applying the cancel settings and
 * window styling when show() is called.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import de.callemex.MeinKlub.R

class ContentDialog(builder: Builder) {

    private val context = builder.context
    private val dialog = Dialog(context, R.style.DialogTheme)
    private val contentView = builder.contentView
    private var cancelable = builder.cancelable

    @SuppressLint("ClickableViewAccessibility")
    private fun configure() {
        dialog.setContentView(contentView)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)

        // When not cancelable, the key listener returns true and consumes every key event,
        // including back. Otherwise it returns false and normal handling applies.
        dialog.setOnKeyListener { theDialog, keyCode, event -> if (!cancelable) true else false }

        // custom background without the default dimming behind the dialog
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.vader_500_hex_5)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * configure() runs on each show, so the content view, cancel flags and key listener are
     * applied again every time.
     */
    fun show() {
        configure()
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    val isShowing
        get() = dialog.isShowing

    /**
     * Goes straight to the underlying dialog, so it works whether it is set before or after
     * show().
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dialog.setOnDismissListener(listener)
    }

    data class Builder(
        val context: Context,
        val contentView: View,
        val cancelable: Boolean = false
    ) {
        fun build(): ContentDialog = ContentDialog(this)
    }
}
