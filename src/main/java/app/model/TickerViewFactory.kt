/*
 * Adds a view-holder factory method that takes the click callback holder, which TickerAdapter
 * calls instead of the plain overload.
 */
package app.model

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface TickerViewFactory : ItemViewFactory {
    fun createViewHolder(
        clickCallback: ClickCallbackHolder,
        parent: ViewGroup,
        viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
