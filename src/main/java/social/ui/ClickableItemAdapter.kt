package social.ui

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import android.view.ViewGroup
import app.link2.ItemViewFactory
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

/**
 * Adapter which passes the [ClickCallback] on to [ViewHolderFactory]s when creating view holders,
 * all other [ItemViewFactory]s are used as they are.
 */
class ClickableItemAdapter(val clickCallback:ClickCallback,
                           viewFactories: List<ItemViewFactory>
): ViewFactoryAdapter(viewFactories) {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {

        // Stays unset when viewFactories is empty, so reading it at the return throws.
        lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>

        // Factories are tried in order. The first holder whose view model is not a
        // ContentViewModel wins. If none qualifies, the last factory's holder is returned.
        for (viewFactory in viewFactories) {
            viewHolder = if (viewFactory is ViewHolderFactory) {
                viewFactory.createViewHolder(clickCallback, parent, viewType)
            } else {
                viewFactory.createViewHolder(parent, viewType)
            }
            //As long as it is a content view we try the next factory
            if(viewHolder.viewModel is ContentViewModel) continue
            else break
        }
        return viewHolder
    }

}
