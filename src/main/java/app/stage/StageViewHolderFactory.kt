/*
 * Item view factory variant whose view holder creation also receives the StageClickCallback;
 * StageAdapter checks for this type and calls this overload.
 */
package app.stage

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface StageViewHolderFactory : ItemViewFactory {
    fun createViewHolder(
        clickCallback: StageClickCallback,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
