package social.ui

import adapter.BindingViewHolder
import android.view.ViewGroup
import app.link2.ItemViewFactory
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel

/**
 * Allow linking back to the click callback when the view holder is generated
 */
interface ViewHolderFactory: ItemViewFactory {

    /**
     * ClickableItemAdapter calls this instead of the plain createViewHolder, so the holder gets
     * the adapter's ClickCallback.
     */
    fun createViewHolder(clickCallback: ClickCallback, parent: ViewGroup, viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
