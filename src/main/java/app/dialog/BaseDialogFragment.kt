package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.util.isTablet
import app.util2.DeviceInfo
import app.util3.noId
import de.callemex.MeinKlub.R
import stage.teaser.dialogWidth

/**
 * Subclasses supply the views and cancelable flag; these are read again on every onStart.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start so the abstract cancelable value governs back-press and
        // outside-touch dismissal.
        setCancelable(cancelable)

        if (cancelable) {
            // Outside-touch dismissal is wired only for cancelable dialogs, and only if
            // touchOutsideView is non-null.
            touchOutsideView?.setOnClickListener(::dismissOnClick)
        }

        // Phones get proportional margins and tablets get a fixed dialog width.
        if (!isTablet()) {
            applyMargins()
        } else {
            applyMaxWidth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.vader_500_hex_5)
            // The dim flag is cleared, so the backdrop comes only from this background color.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * A view that is used as the outside-touch detector (to dismiss the dialog)
     *
     * If 'null' then the outside-touch-dismiss is disabled
     */
    abstract val touchOutsideView: View?

    /**
     * A view that defines the dialog bounds (final container)
     */
    abstract val containerView: View?

    /**
     * If 'true' the dialog could be dismissed by the user and the outside-touch-dismiss is enabled
     */
    abstract val cancelable: Boolean

    /**
     * A title text resource
     */
    @StringRes
    open val titleRes: Int = Int.noId()

    /**
     * A body text resource
     */
    @StringRes
    open val messageRes: Int = Int.noId()

    /**
     * The primary button description
     */
    open val primaryButton: DialogButton? = null

    /**
     * The secondary button description
     */
    open val secondaryButton: DialogButton? = null

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Margins apply only if the container's params are MarginLayoutParams. Example: a 1920px
     * landscape width gives 240px left and right margins, and the top and bottom margins are kept.
     * In portrait, 240px comes from the height instead and goes top and bottom.
     */
    fun applyMargins() {
        (containerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            if (DeviceInfo.isLandscape(requireContext())) {
                val margin = (DeviceInfo.getScreenWidth(requireContext()) * 0.125).toInt()
                setMargins(margin, topMargin, margin, bottomMargin)
            } else {
                val margin = (DeviceInfo.getScreenHeight(requireContext()) * 0.125).toInt()
                setMargins(leftMargin, margin, rightMargin, margin)
            }
        }
    }

    open fun applyMaxWidth() {
        // Checked again so that a call from a phone leaves the width untouched.
        if (isTablet()) {
            containerView?.layoutParams?.apply {
                width = dialogWidth(requireContext())
            }
        }
    }
}
