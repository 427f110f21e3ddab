package app.article

import de.callemex.android.data.lean.model.BaseModel
import app.gallery.ImageList
import teaser.date.DatedItem

/**
 * Nullable members are optional blocks; ArticleListAdapter skips any that are null.
 */
interface Article : app.content2.Article {
    val header: DatedItem?
    val headline3: String
    val badge: ImageList
    val leadMedia: ContentHolder<*>?
    fun content(): List<BaseModel>
    val author: ArticleBase?
    val subtitle: String
    val isLive: Boolean
    val related: ArticleTail?
    val gallery: ArticleSidebar?
    val promo: ArticleExtra?
    val topBanner: LabelledArticle?
}
