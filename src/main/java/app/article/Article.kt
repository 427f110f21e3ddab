/*
 * Defines the article model that ArticleListAdapter.rebuildItems turns into rows. Each nullable
 * block is read and kept only when it is present and valid.
 */
package app.article

import de.callemex.android.data.lean.model.BaseModel
import app.gallery.ImageList
import teaser.date.DatedItem

interface Article : app.content2.Article {
    val header: DatedItem?
    val keywordText: String
    val imageList: ImageList
    val leadMedia: ContentHolder<*>?
    fun content(): List<BaseModel>
    val author: ArticleBase?
    val shareUrl: String
    val isLive: Boolean
    val sublineBlock: ArticleTail?
    val kickerBlock: ArticleSidebar?
    val headlineBlock: ArticleExtra?
    val topImage: LabelledArticle?
}
