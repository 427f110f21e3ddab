/*
 * Factory variant whose holders receive the ArticleClickCallback. ArticleAdapter calls this
 * overload instead of the plain ItemViewFactory one.
 */
package app.article

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface ArticleViewHolderFactory : ItemViewFactory {
    fun createViewHolder(clickCallback: ArticleClickCallback, parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
