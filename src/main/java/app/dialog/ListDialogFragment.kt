/*
 * Builds a dialog fragment showing a RecyclerView list backed by a ListViewModel, with an optional
 * subtitle and up to two buttons. Subclasses supply adapter and presenter. On each start,
 * bindContent wires the list, view model and buttons, and then presenter.loadData() runs.
 * applyMaxWidth adds vertical margins on top of the base sizing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StageBinding
import app.util2.DeviceInfo
import app.util3.getDimenPixelSize
import app.util3.noId
import de.callemex.MeinKlub.R
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.ListViewModel

abstract class ListDialogFragment : BaseDialogFragment() {
    private var _binding: StageBinding? = null
    /**
     * Non-null only between onCreateView and onDestroy, and reading it outside that span throws.
     */
    private val binding
        get() = _binding!!
    override val touchOutsideView
        get() = binding.containerLayout
    abstract val adapter: RecyclerView.Adapter<*>
    abstract val presenter: ListViewModel<BaseModel>
    private var expanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates bild_dialog_list through DataBindingUtil into a StageBinding, using an inflater
        // built from the fragment's context rather than the one passed in.
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bild_dialog_list,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The list and view model are attached before loading starts, and both steps repeat on
        // every start.
        bindContent()
        presenter.loadData()
    }

    /**
     * Overrides must call super, which sets up the list, the view model and the buttons.
     */
    @CallSuper
    open fun bindContent() {
        binding.apply {
            itemList.adapter = adapter
            itemList.layoutManager = LinearLayoutManager(context)
            setViewModel(presenter)
            // Forces pending data-binding expressions to run now instead of on the next frame.
            executePendingBindings()

            // Without a titleRes, both the subtitle and the footer are hidden.
            if (titleRes == Int.noId) {
                subtitleText.visibility = View.GONE
                footerView.visibility = View.GONE
            } else {
                subtitleText.setText(titleRes)
            }

            primaryButton?.apply {
                positiveButton.setText(text)
                positiveButton.visibility = View.VISIBLE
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

            // With both buttons set, only the negative button's right margin changes, to the _16dp
            // dimension in pixels.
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
        get() = binding.rootLayout

    /**
     * Follows expanded, which starts false.
     */
    override val cancelable: Boolean
        get() = expanded

    override fun applyMaxWidth() {
        super.applyMaxWidth()

        val container = containerView

        (container?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The top and bottom margins each get half of the height beyond the maximum. For
            // example, a 2000 px screen with a 1200 px maximum gives 400 px each.
            val screenHeight = DeviceInfo.getScreenHeight(requireContext())
            val margin =
                (screenHeight - requireContext().getDimenPixelSize(R.dimen.tablet_list_dialog_max_height)) / 2

            setMargins(leftMargin, margin, rightMargin, margin)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
