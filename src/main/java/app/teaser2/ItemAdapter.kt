/*
 * Creates view holders by asking the view factories in list order and passing the stage click
 * callback only to factories that are teaser factories. It keeps the first holder whose view model
 * is not a ContentViewModel.
 */
package app.teaser2

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import app.stage2.StageClickCallback
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel
import timber.log.Timber

open class ItemAdapter(
        viewFactories: List<ItemViewFactory>,
        private val clickCallback: StageClickCallback)
    : ViewFactoryAdapter(viewFactories) {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        Timber.d("onCreateViewHolder")

        // At least one factory is needed: with an empty list this is never assigned, and the final
        // return throws.
        lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
        viewFactories.forEach {
            viewHolder = if (it is TeaserViewHolderFactory) {
                it.createViewHolder(clickCallback, parent, viewType)
            } else {
                it.createViewHolder(parent, viewType)
            }

            // The loop stops at the first non-ContentViewModel holder; if every holder has a
            // ContentViewModel, the last factory's holder is returned.
            if (viewHolder.viewModel !is ContentViewModel) return viewHolder
        }

        return viewHolder
    }
}
