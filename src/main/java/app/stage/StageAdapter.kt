/*
 * Adapter for stage items that hands the StageClickCallback to factories implementing
 * StageViewHolderFactory, while other factories create holders without it.
 */
package app.stage

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class StageAdapter(
    private val clickCallback: StageClickCallback,
    viewFactories: List<ItemViewFactory>
) : ViewFactoryAdapter(viewFactories) {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
        // Factories are tried in order, and the first holder whose view model is not a
        // ContentViewModel is kept. If every holder has a ContentViewModel, the last one is
        // returned, and an empty factory list makes the lateinit read throw.
        for (viewFactory in viewFactories) {
            viewHolder = if (viewFactory is StageViewHolderFactory) {
                viewFactory.createViewHolder(clickCallback, parent, viewType)
            } else {
                viewFactory.createViewHolder(parent, viewType)
            }
            if (viewHolder.viewModel !is ContentViewModel) {
                break
            }
        }
        return viewHolder
    }

}
