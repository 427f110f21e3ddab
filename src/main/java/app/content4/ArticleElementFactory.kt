/*
 * Declares a view holder factory for article elements, adding an article click callback to
 * ItemViewFactory.
 */
package app.content4

import adapter.BindingViewHolder
import android.view.ViewGroup
import app.article.ArticleClickCallback
import de.callemex.android.data.lean.model.BaseModel
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface ArticleElementFactory : ItemViewFactory {

    /**
     * Holders are typed over BaseModel, so any model type can be bound through them.
     */
    fun createViewHolder(articleClickCallback: ArticleClickCallback,
                         parent: ViewGroup,
                         viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
