/*
 * Fills a dialog fragment's view-binding layout with texts and up to two buttons each time the
 * fragment starts. onCreateView inflates the binding, onStart sets the views from titleRes,
 * messageRes, primaryButton and secondaryButton, and onDestroy drops the binding. touchOutsideView
 * and containerView both read the binding, so they work only between onCreateView and onDestroy.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentDialogBinding
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import app.util3.noId
import de.callemex.MeinKlub.R

abstract class ButtonDialogFragment : BaseDialogFragment() {

    private var _binding: FragmentDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, since _binding is null then.
     */
    private val binding
        get() = _binding!!
    override val touchOutsideView
        get() = binding.rootFrame

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every start, so texts, visibility and click listeners are set again each time the
     * fragment starts.
     */
    override fun onStart() {
        super.onStart()
        binding.apply {
            var messageStyle = 0

            // titleRes fills messageText, and whether it is present picks the style later applied
            // to titleText.
            if (titleRes == Int.noId) {
                messageText.visibility = View.GONE
                messageStyle = R.style.DialogMessageWithoutTitle
            } else {
                messageText.setText(titleRes)
                messageStyle = R.style.DialogMessageWithTitle
            }

            if (messageRes == Int.noId) {
                titleText.visibility = View.GONE
            } else {
                titleText.setText(messageRes)
                // Below API 23 only the setTextAppearance overload that takes a Context exists.
                if (DeviceInfo.isBeforeApi23()) {
                    titleText.setTextAppearance(context, messageStyle)
                } else {
                    titleText.setTextAppearance(messageStyle)
                }
            }

            primaryButton?.apply {
                positiveButton.setText(text)
                positiveButton.visibility = View.VISIBLE
                // For either button, the callback runs first and then the dialog closes.
                positiveButton.setOnClickListener { view ->
                    listener.invoke(view)
                    dismiss()
                }
            }

            secondaryButton?.apply {
                negativeButton.setText(text)
                negativeButton.visibility = View.VISIBLE
                negativeButton.setOnClickListener { view ->
                    listener.invoke(view)
                    dismiss()
                }
            }

            // With both buttons visible, only the negative button's right margin changes, to the
            // _16dp dimension in pixels. For example, margins of 4/8/0/8 become 4/8/X/8, where X
            // is that pixel size.
            if (primaryButton != null && secondaryButton != null) {
                (negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(
                        (negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                            ?: 0,
                        (negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                            ?: 0,
                        requireContext().getDimenPixelSize(R.dimen._16dp),
                        (negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0
                    )
                }
            }
        }
    }

    override val containerView: View
        get() = binding.dialogContainer

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
