/*
 * Item view factory that builds holders using stage dependencies and the onHome flag.
 * StageListAdapter calls this overload instead of the plain one, and a null result ends its
 * search.
 */
package app.stage2

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface StageWidgetFactory : ItemViewFactory {

    fun createViewHolder(
        stageWidgetAdapterFactory: StageWidgetAdapterFactory,
        clickCallback: StageClickCallback,
        parent: ViewGroup,
        onHome: Boolean,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>?
}
