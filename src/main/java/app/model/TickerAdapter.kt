/*
 * Creates view holders by trying each configured factory in order. Factories that implement
 * TickerViewFactory also receive the shared click callback holder.
 */
package app.model

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class TickerAdapter(val clickCallback: ClickCallbackHolder, viewFactories: List<ItemViewFactory>) :
        ViewFactoryAdapter(viewFactories) {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
        // The first factory whose view model is not a generic content view model wins
        viewFactories.forEach {
            viewHolder =
                    if (it is TickerViewFactory) it.createViewHolder(clickCallback, parent, viewType)
                    else it.createViewHolder(parent, viewType)
            // Returns at the first holder whose view model is not a ContentViewModel, so later
            // factories are not asked.
            if (viewHolder.viewModel !is ContentViewModel) return viewHolder
        }
        // When every factory yields a ContentViewModel, the last holder created is returned; with
        // an empty factory list the lateinit variable is read before assignment and throws.
        return viewHolder
    }
}
