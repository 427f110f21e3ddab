/*
 * Shows a plain Android Dialog with optional title and message texts and up to two buttons,
 * configured through a Builder. The constructor copies the builder's settings and inflates the
 * layout at once. The views are bound only when show() runs bindViews() before displaying. Each
 * button click calls its callback and then dismiss().
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import app.databinding.DialogBinding
import app.util.isTablet
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import app.util3.noId
import de.callemex.MeinKlub.R
import stage.teaser.dialogWidth

class ConfirmDialog(builder: Builder) {

    private val context = builder.context
    private val binding: DialogBinding = DialogBinding.inflate(LayoutInflater.from(context))
    private val rootView: View = binding.root
    /**
     * DialogTheme supplies the window style, and bindViews then overrides its background and
     * dimming.
     */
    private val dialog: Dialog = Dialog(context, R.style.DialogTheme)
    private var titleRes = builder.titleRes
    private var messageRes = builder.messageRes
    private var firstButton = builder.firstButton
    private var secondButton = builder.secondButton
    private var cancelable = builder.cancelable

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViews() {
        dialog.setContentView(rootView)

        // custom background without the default dimming behind the dialog
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.vader_500_hex_5)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // On tablets the inner layout takes its width from dialogWidth instead of from its own
        // layout params.
        if (context.isTablet()) {
            binding.layout.layoutParams.width = dialogWidth(context)
        }

        // Only a cancelable dialog closes on back or on a tap on the surrounding container.
        dialog.setCancelable(cancelable)
        if (cancelable) {
            binding.container.setOnClickListener { dismiss() }
        }

        var messageStyle = 0

        // titleRes fills the message view, and its presence chooses the style applied to the title
        // view, which shows messageRes.
        if (titleRes == Int.noId) {
            binding.message.visibility = View.GONE
            messageStyle = R.style.DialogMessageWithoutTitle
        } else {
            binding.message.setText(titleRes)
            messageStyle = R.style.DialogMessageWithTitle
        }

        if (messageRes == Int.noId) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.setText(messageRes)
            // Below API 23 only the setTextAppearance overload that takes a Context is available.
            if (DeviceInfo.isBeforeApi23()) {
                binding.title.setTextAppearance(context, messageStyle)
            } else {
                binding.title.setTextAppearance(messageStyle)
            }
        }

        // A null button leaves its view as the layout defines it. A set button is made visible
        // with its text and a click handler.
        firstButton?.apply {
            binding.positiveButton.setText(text)
            binding.positiveButton.visibility = View.VISIBLE
            binding.positiveButton.setOnClickListener { view ->
                listener.invoke(view)
                dismiss()
            }
        }

        secondButton?.apply {
            binding.negativeButton.setText(text)
            binding.negativeButton.visibility = View.VISIBLE
            binding.negativeButton.setOnClickListener { view ->
                listener.invoke(view)
                dismiss()
            }
        }

        // With both buttons present, the negative button gets a right margin of the _16dp
        // dimension, and its other margins stay as they are.
        if (firstButton != null && secondButton != null) {
            (binding.negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(
                    (binding.negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                        ?: 0,
                    (binding.negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0,
                    context.getDimenPixelSize(R.dimen._16dp),
                    (binding.negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0
                )
            }
        }
    }

    /**
     * Binds on every call, so a second show() applies the settings and installs the listeners
     * again before showing.
     */
    fun show() {
        bindViews()
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    /**
     * As a data class, its equals, hashCode and copy use only context, so copy() does not carry
     * the var settings below.
     */
    data class Builder(
        val context: Context
    ) {
        var firstButton: DialogButton? = null
        var secondButton: DialogButton? = null
        var cancelable: Boolean = false
        @StringRes var titleRes: Int = Int.noId
        @StringRes var messageRes: Int = Int.noId

        // The dialog copies the builder's values when it is constructed, so later assignments to
        // builder fields do not reach a dialog that is already built.
        fun build(): ConfirmDialog = ConfirmDialog(this)
    }
}
