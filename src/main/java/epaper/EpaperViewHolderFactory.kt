/*
 * Defines a factory for epaper item view holders that have a click callback.
 */
package epaper

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface EpaperViewHolderFactory : ItemViewFactory {
    /**
     * The viewType selects which holder to build.
     */
    fun createViewHolder(clickCallback: EpaperActions, parent: ViewGroup,
                         viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
