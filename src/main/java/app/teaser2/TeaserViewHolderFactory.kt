/*
 * Extends ItemViewFactory with a holder-creating method that also takes a stage click callback;
 * ItemAdapter calls this method for any factory implementing this interface.
 */
package app.teaser2

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import app.stage2.StageClickCallback
import viewmodel.BaseModelViewModel

interface TeaserViewHolderFactory : ItemViewFactory {
    fun createViewHolder(
            clickCallback: StageClickCallback,
            parent: ViewGroup,
            viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
