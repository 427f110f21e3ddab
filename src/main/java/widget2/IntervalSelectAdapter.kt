/*
 * Builds the radio group rows for picking the widget's update interval. Each row inflates the
 * interval layout and binds an IntervalViewModel, built with the selected interval, as item and
 * the shared click callback as info.
 */
package widget2

import adapter.RadioGroupAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AbstractTeaserBinding
import de.callemex.MeinKlub.R
import selector.ChannelItemListener
import selector.Interval
import selector.IntervalViewModel

class IntervalSelectAdapter(
    private val selectedInterval: Int,
    private val clickCallback: ChannelItemListener
) : RadioGroupAdapter<Interval, IntervalViewModel>() {

    override fun createBinding(group: ViewGroup, position: Int): ViewDataBinding? {
        val binding: AbstractTeaserBinding = DataBindingUtil.inflate(
            LayoutInflater.from(group.context), R.layout.app_widget_update_interval, group, false
        )

        // No model for this position means the inflated binding is dropped and null is returned.
        val model = getItem(position) ?: return null
        val primaryItem = createViewModel(model)
        primaryItem.setModel(model)

        binding.item = primaryItem
        binding.info = clickCallback

        return binding
    }

    override fun createViewModel(model: Interval): IntervalViewModel {
        // Each row's view model gets the same selectedInterval that was handed to the adapter;
        // createBinding then sets the model a second time.
        val viewModel = IntervalViewModel(selectedInterval)
        viewModel.setModel(model)

        return viewModel
    }
}
