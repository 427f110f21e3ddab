/*
 * A bottom sheet dialog created only through Builder.build(). The constructor copies the title,
 * message, buttons and cancelability, sets the inflated layout as content and wires all views once
 * through setupViews(). Views are looked up lazily from rootView and cached. Each button appears
 * only when its description is set, and the dialog dismisses after that button's listener runs.
 * show() chooses the window background by cancelability, removes dimming and expands the sheet;
 * later changes to titleRes, messageRes or the buttons take effect only through another
 * setupViews() call.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.isTablet
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import app.util3.noId
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import de.callemex.MeinKlub.R

internal class MessageBottomSheetDialog private constructor(builder: Builder) : BottomSheetDialog(builder.context) {

    private val cancelable: Boolean = builder.cancelable
    /**
     * With a non-null root, inflate attaches the layout to this new FrameLayout and returns the
     * FrameLayout itself, so rootView is the wrapper and child views are reached by findViewById.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog, FrameLayout(context))
    /**
     * Each lookup runs on the first access of its matching getter and is cached after that.
     */
    private val contentLazy = lazy<View> { rootView.findViewById(R.id.content) }
    private val messageViewLazy = lazy<TextView> { rootView.findViewById(R.id.message) }
    private val negativeBtnLazy = lazy<MaterialButton> { rootView.findViewById(R.id.negativeButton) }
    private val positiveBtnLazy = lazy<MaterialButton> { rootView.findViewById(R.id.positiveButton) }
    private val titleViewLazy = lazy<TextView> { rootView.findViewById(R.id.title) }

    /**
     * The dialog title text resource
     */
    @StringRes
    var titleRes: Int = Int.noId()

    /**
     * The dialog message text resource
     */
    @StringRes
    var messageRes: Int = Int.noId()

    /**
     * The positive button description
     */
    var positiveButton: DialogButton?

    /**
     * The negative button description
     */
    var negativeButton: DialogButton?

    init {
        // The values are copied before setupViews() reads them. setContentView() runs before
        // setupViews() so that rootView has layout params by the time applyTabletLayout() changes
        // them.
        titleRes = builder.titleRes
        messageRes = builder.messageRes

        positiveButton = builder.positiveButton
        negativeButton = builder.negativeButton

        setCancelable(cancelable)
        setContentView(rootView)
        setupViews()
        // Lets the sheet slide down when dismissed instead of vanishing at once.
        dismissWithAnimation = true
    }

    /**
     * Prevents underlying views gestures
     */
    private fun onBlankClick(view: View) {
        // NOP
    }

    /**
     * The listener runs first and then the dialog dismisses, so a listener that throws leaves the
     * dialog open.
     */
    private fun onPositiveClick(description: DialogButton, view: View) {
        description.listener(view)
        dismiss()
    }

    private fun onNegativeClick(description: DialogButton, view: View) {
        description.listener(view)
        dismiss()
    }

    /**
     * Example: a screen 1600 px wide with a max width of 1000 px sets rootView to 1000 px with 300
     * px left and right margins. Nothing changes when the screen is no wider than the max.
     */
    fun applyTabletLayout() {
        val maxWidth = context.getDimenPixelSize(R.dimen.tablet_bottom_sheet_dialog_max_width)
        val screenWidth = DeviceInfo.getScreenWidth(context)

        if (screenWidth > maxWidth) {
            rootView.layoutParams.width = maxWidth
            // set transparent background to the container layout
            (rootView.parent as? View)?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

            (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                val margin = (screenWidth - maxWidth) / 2
                setMargins(margin, 0, margin, 0)
            }
        }
    }

    val contentView: View
        get() = contentLazy.value

    /**
     * The [TextView] to initialize with [messageRes]
     */
    val messageView: TextView
        get() = messageViewLazy.value

    override fun show() {
        window?.let {
            // Non-cancelable dialogs get vader_500_hex_5 as the window background and cancelable
            // ones a transparent one; dimming is cleared in both cases before the window is shown.
            if (cancelable) {
                it.setBackgroundDrawableResource(android.R.color.transparent)
            } else {
                it.setBackgroundDrawableResource(R.color.vader_500_hex_5)
            }
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        super.show()

        // design_bottom_sheet is the Material sheet container; if it is found after showing, it is
        // fully expanded.
        findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The [MaterialButton] to initialize with [negativeButton]
     */
    val negativeBtn: MaterialButton
        get() = negativeBtnLazy.value

    /**
     * The [MaterialButton] to initialize with [positiveButton]
     */
    val positiveBtn: MaterialButton
        get() = positiveBtnLazy.value

    /**
     * The [TextView] to initialize with [titleRes]
     */
    val titleView: TextView
        get() = titleViewLazy.value

    fun setupViews() {
        // A click listener makes the content consume taps, so touches on the sheet body don't
        // reach the views beneath.
        contentView.setOnClickListener(::onBlankClick)

        // modify layout for tablets
        if (context.isTablet()) {
            applyTabletLayout()
        }

        // setting the title
        val textAppearance: Int = if (titleRes == Int.noId()) {
            titleView.visibility = View.GONE
            R.style.DialogMessageWithoutTitle
        } else {
            titleView.setText(titleRes)
            R.style.DialogMessageWithTitle
        }

        // setting the text
        if (messageRes == Int.noId()) {
            messageView.visibility = View.GONE
        } else {
            messageView.apply {
                setText(messageRes)
                // The one-argument setTextAppearance exists only from API 23.
                if (DeviceInfo.isBeforeApi23()) {
                    setTextAppearance(this@MessageBottomSheetDialog.context, textAppearance)
                } else {
                    setTextAppearance(textAppearance)
                }
            }
        }

        // setting up button descriptions
        positiveButton?.let { description ->
            positiveBtn.setText(description.text)
            positiveBtn.visibility = View.VISIBLE
            positiveBtn.setOnClickListener { view -> onPositiveClick(description, view) }
        }
        negativeButton?.let { description ->
            negativeBtn.setText(description.text)
            negativeBtn.visibility = View.VISIBLE
            negativeBtn.setOnClickListener { view -> onNegativeClick(description, view) }
        }

        // setting up extra margin for the negative button
        if (positiveButton != null && negativeButton != null) {
            (negativeBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // When both buttons show, only the right margin changes, to the _16dp dimension;
                // the other margins keep their layout values.
                val left = (negativeBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val top = (negativeBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val right = context.getDimenPixelSize(R.dimen._16dp)
                val bottom = (negativeBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                setMargins(left, top, right, bottom)
            }
        }
    }

    /**
     * As a data class, equality and copy() use only context, so the mutable settings are left out
     * and copy() resets them to their defaults. cancelable defaults to false.
     */
    data class Builder(val context: Context) {
        /**
         * The dialog title text resource
         */
        @StringRes
        var titleRes: Int = Int.noId()

        /**
         * The dialog message text resource
         */
        @StringRes
        var messageRes: Int = Int.noId()

        /**
         * The positive button description
         */
        var positiveButton: DialogButton? = null

        /**
         * The negative button description
         */
        var negativeButton: DialogButton? = null

        /**
         * If 'true' the dialog could be dismissed by the user
         */
        var cancelable: Boolean = false

        /**
         * Each call creates a new dialog from the current settings.
         */
        fun build() = MessageBottomSheetDialog(this)
    }
}
