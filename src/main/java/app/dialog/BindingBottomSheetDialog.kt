/*
 * Base bottom sheet fragment whose subclasses supply the title, message, buttons and cancelability
 * as properties, which onStart copies into an inflated BottomSheetDialogBinding. onCreateView
 * creates the binding and onDestroy clears it, so getBinding() only works between the two. onStart
 * runs on each start and also expands the sheet and sizes it on tablets. The mapping is crossed:
 * primaryButton fills buttonSecondary, secondaryButton fills buttonPrimary, titleRes goes to the
 * subtitle view and messageRes to the title view. Each button runs its listener and then
 * dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.BottomSheetDialogBinding
import app.util.isTablet
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import app.util3.noId
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.callemex.MeinKlub.R

internal abstract class BindingBottomSheetDialog : BottomSheetDialogFragment() {

    private var binding: BottomSheetDialogBinding? = null

    /**
     * Force-unwraps, so it throws NullPointerException before onCreateView or after onDestroy.
     */
    fun getBinding() = binding!!

    /**
     * The dialog title text resource
     */
    @StringRes
    open val titleRes: Int = Int.noId()

    /**
     * The dialog message text resource
     */
    @StringRes
    open val messageRes: Int = Int.noId()

    /**
     * The positive button description
     */
    open val primaryButton: DialogButton? = null

    /**
     * The negative button description
     */
    open val secondaryButton: DialogButton? = null

    /**
     * If 'true' the dialog could be dismissed by the user
     */
    abstract val cancelable: Boolean

    /**
     * Registered on the content view so that taps on the sheet body are consumed and do nothing.
     */
    private fun onBlankClick(view: View) {
        // NOP
    }

    /**
     * The listener runs first and the dismissal follows, so a listener that throws leaves the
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        setCancelable(cancelable)
        // view is the binding root returned by onCreateView, so this block runs once that view
        // exists.
        view?.let {
            getBinding().content.setOnClickListener(::onBlankClick)

            // modify layout for tablets
            if (requireContext().isTablet()) {
                applyMaxWidth()
            }

            // The parent must carry a BottomSheetBehavior, otherwise from() throws; forcing
            // STATE_EXPANDED shows the whole sheet on each start.
            BottomSheetBehavior.from(it.parent as View).state = BottomSheetBehavior.STATE_EXPANDED

            // setting the title
            val textAppearance: Int = if (titleRes == Int.noId()) {
                getBinding().subtitle.visibility = View.GONE
                R.style.DialogMessageWithoutTitle
            } else {
                getBinding().subtitle.setText(titleRes)
                R.style.DialogMessageWithTitle
            }

            // setting the text
            if (messageRes == Int.noId()) {
                getBinding().title.visibility = View.GONE
            } else {
                getBinding().title.apply {
                    setText(messageRes)
                    // The one-argument setTextAppearance exists only from API 23, so older devices
                    // use the Context overload.
                    if (DeviceInfo.isBeforeApi23()) {
                        setTextAppearance(this@BindingBottomSheetDialog.context, textAppearance)
                    } else {
                        setTextAppearance(textAppearance)
                    }
                }
            }

            // setting up primary button description - shown in the secondary button view
            primaryButton?.let { description ->
                getBinding().buttonSecondary.setText(description.text)
                // The button is made visible only when a description exists; otherwise it keeps
                // the visibility set in the layout.
                getBinding().buttonSecondary.visibility = View.VISIBLE
                getBinding().buttonSecondary.setOnClickListener { view -> onPositiveClick(description, view) }
            }

            // setting up secondary button description - shown in the primary button view
            secondaryButton?.let { description ->
                getBinding().buttonPrimary.setText(description.text)
                getBinding().buttonPrimary.visibility = View.VISIBLE
                getBinding().buttonPrimary.setOnClickListener { view -> onNegativeClick(description, view) }
            }

            // setting up extra margin for the negative button
            if (primaryButton != null && secondaryButton != null) {
                (getBinding().buttonPrimary.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Applied only when both buttons are set: buttonPrimary gets a right margin
                    // from the _16dp dimension, and its other margins become 0.
                    val margin = requireContext().getDimenPixelSize(R.dimen._16dp)
                    setMargins(0, 0, margin, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.vader_500_hex_5)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Example: a screen 1600 px wide with a max width of 1000 px makes the content 1000 px wide
     * and gives the fragment view 300 px side margins, centring it. A screen no wider than the max
     * is left untouched.
     */
    fun applyMaxWidth() {
        view?.let {
            val maxWidth = requireContext().getDimenPixelSize(R.dimen.tablet_bottom_sheet_dialog_max_width)
            val screenWidth = DeviceInfo.getScreenWidth(requireContext())

            if (screenWidth > maxWidth) {
                getBinding().content.layoutParams.width = maxWidth
                // set transparent background to the container layout
                (it.parent as? View)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))

                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    val margin = (screenWidth - maxWidth) / 2
                    setMargins(margin, 0, margin, 0)
                }
            }
        }
    }
}
