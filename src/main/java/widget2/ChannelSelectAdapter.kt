/*
 * Builds the radio group rows for picking a widget channel. Each row inflates the channel layout
 * and binds a ChannelItemViewModel, built with the selected channel id, as the primary item and
 * the shared click callback as the secondary item.
 */
package widget2

import adapter.RadioGroupAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.PrimaryTeaserBinding
import de.callemex.MeinKlub.R
import selector.Channel2
import selector.ChannelItemListener
import selector.ChannelItemViewModel

class ChannelSelectAdapter(
    private val selectedChannelId: Int,
    private val clickCallback: ChannelItemListener
) : RadioGroupAdapter<Channel2, ChannelItemViewModel>() {

    override fun createBinding(group: ViewGroup, position: Int): ViewDataBinding? {
        val binding: PrimaryTeaserBinding = DataBindingUtil.inflate(
            LayoutInflater.from(group.context), R.layout.app_widget_channel, group, false
        )

        // When getItem has no model for this position, the binding already inflated is dropped and
        // null is returned.
        val model = getItem(position) ?: return null
        val primaryItem = createViewModel(model)
        // setModel runs here and again inside createViewModel, both times with the same model.
        primaryItem.setModel(model)

        binding.setPrimaryItem(primaryItem)
        binding.setSecondaryItem(clickCallback)

        return binding
    }

    override fun createViewModel(model: Channel2): ChannelItemViewModel {
        // Every row's view model gets the same selectedChannelId that was passed to the adapter.
        val viewModel = ChannelItemViewModel(selectedChannelId)
        viewModel.setModel(model)

        return viewModel
    }
}
