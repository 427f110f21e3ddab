/*
 * Item view factory overload that takes a StageClickCallback along with the parent and view type,
 * and may return no holder.
 */
package app.stage2

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface ViewFactory : ItemViewFactory {

    fun createViewHolder(
        clickCallback: StageClickCallback,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>?
}
