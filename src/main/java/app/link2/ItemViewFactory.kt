/*
 * Contract for a list adapter: it maps each BaseModel to a view type, then builds the binding view
 * holder for that type.
 */
package app.link2

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import viewmodel.BaseModelViewModel

interface ItemViewFactory {
    fun getItemViewType(item: BaseModel): Int

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
