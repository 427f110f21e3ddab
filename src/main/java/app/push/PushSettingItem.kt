/*
 * Adapter definition for PushChannel rows, inflating push_setting_item and binding each row to a
 * new ElementViewModel. Diffing treats rows with the same id as one item and redraws them when the
 * channels are no longer equal.
 */
package app.push

import android.view.View

import androidx.databinding.ViewDataBinding

import app.databinding.PushSettingItemBinding
import app.pushchannel.PushChannel

import adapter.SingleLayoutAdapter

import de.callemex.MeinKlub.R

import push.viewmodels.ElementViewModel

class PushSettingItem(private val clickCallback: PushClickCallback,
                      private val parentId: String = "") : SingleLayoutAdapter<PushChannel, ElementViewModel>() {

    override fun getLayoutRes() = R.layout.push_setting_item

    /**
     * Sameness requires a matching id.
     * Changes to title, description or subscription state are treated as updates of the same item.
     */
    override fun areItemsSame(oldItem: PushChannel, newItem: PushChannel): Boolean {
        return oldItem.id() == newItem.id()
    }

    override fun areContentsEqual(oldItem: PushChannel, newItem: PushChannel) =
        oldItem == newItem

    /**
     * Gives the binding the view model, the click callback as settingState and parentId as
     * settingLabel. Every row of one adapter shares the same callback and parentId.
     */
    override fun createBinding(view: View, viewModel: ElementViewModel): ViewDataBinding {
        val binding = PushSettingItemBinding.inflate(view)
        binding.settingItem = viewModel
        binding.settingState = clickCallback
        binding.settingLabel = parentId
        return binding
    }

    override fun createViewModel(): ElementViewModel {
        return ElementViewModel()
    }
}
