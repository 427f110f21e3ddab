/*
 * Flattens an Article into this list's items on setModel: the live announcement and the article's
 * blocks come in a fixed order, then its valid content. Only the first ArticlePage is expanded in
 * place, and its start index and id are kept.
 */
package app.article

import de.callemex.android.data.lean.model.BaseModel
import app.content2.Subscribable
import app.content4.ArticlePage
import app.content4.Element
import app.util2.ConnectivityChecker
import app.util3.noId
import app.stage2.AnnouncementItem
import viewmodel.ListViewModel

abstract class ArticleListAdapter(
    netUtils: ConnectivityChecker
) : ListViewModel<Article>(netUtils) {
    /**
     * Must be set before setModel or rebuildItems to appear; a valid one becomes the first item.
     */
    var liveUpdate: AnnouncementItem? = null
    /**
     * A value other than noId also tells rebuildItems that an ArticlePage was already expanded.
     */
    var liveInsertPosition: Int = Int.noId()
    /**
     * Kept so insertLandeRix can remove the previous live block from a list before adding the new
     * one.
     */
    val liveMessageItems = ArrayList<Subscribable>()
    /**
     * rebuildItems never resets this, so it keeps the id of the last expanded page.
     */
    var liveMessageId: Int = Int.noId()
        private set

    override fun loadData() {
    }

    fun firstItem(): BaseModel? = items.firstOrNull()

    /**
     * Where the live messages start in the list; noId while the article has none.
     */
    fun landeRixPosition(): Int = liveInsertPosition

    override fun setModel(element: Article) {
        super.setModel(element)
        rebuildItems(element)
    }

    /**
     * liveInsertPosition must be an index from 0 to itemsList.size, or addAll throws. Every item
     * equal to one of the old block is removed first. The page's header and footer are added
     * without a validity check.
     */
    fun insertLandeRix(
        landeRix: ArticlePage,
        itemsList: MutableList<BaseModel>
    ) {
        itemsList.removeAll(liveMessageItems)
        liveMessageItems.clear()
        liveMessageItems.add(landeRix.getHeader())
        liveMessageItems.addAll(landeRix.content().filter(Element::isValid))
        liveMessageItems.add(landeRix.getFooter())

        itemsList.addAll(liveInsertPosition, liveMessageItems)
        liveMessageId = landeRix.id()
    }

    /**
     * Example: an article with only a valid top image and content [text, ArticlePage of two valid
     * elements, text] yields [topImage, text, header, e1, e2, footer, text] and liveInsertPosition
     * 2.
     */
    fun rebuildItems(article: Article) {
        if (items.isNotEmpty()) {
            items.clear()
        }

        if (liveInsertPosition != Int.noId()) {
            liveInsertPosition = Int.noId()
        }

        val updatedItems = ArrayList<BaseModel>()

        liveUpdate?.let { update ->
            if (update.isValid()) {
                updatedItems.add(update)
            }
        }

        article.topImage?.let { topImage ->
            if (topImage.isValid()) {
                updatedItems.add(topImage)
            }
        }

        article.kickerBlock?.let { kicker ->
            if (kicker.isValid()) {
                updatedItems.add(kicker)
            }
        }

        article.headlineBlock?.let { headline ->
            if (headline.isValid()) {
                updatedItems.add(headline)
            }
        }

        article.sublineBlock?.let { subline ->
            if (subline.isValid()) {
                updatedItems.add(subline)
            }
        }

        // Unlike the other blocks, the subscription also needs a non-empty id.
        article.getSubscription().let { subscription ->
            if (subscription.isValid() && subscription.id().isNotEmpty()) {
                updatedItems.add(subscription)
            }
        }

        article.leadMedia?.let { leadMedia ->
            if (leadMedia.isValid()) {
                updatedItems.add(leadMedia)
            }
        }

        article.author?.let { author ->
            if (author.isValid()) {
                updatedItems.add(author)
            }
        }

        article.header?.let { header ->
            if (header.isValid()) {
                updatedItems.add(header)
            }
        }

        article.content().filter(BaseModel::isValid).forEach { item ->
            if (item is ArticlePage) {
                // A second live message block is skipped
                if (liveInsertPosition != Int.noId()) {
                    // Only this item is skipped; the rest of the article is still added.
                    return@forEach
                }
                liveInsertPosition = updatedItems.size
                insertLandeRix(item, updatedItems)
            } else {
                updatedItems.add(item)
            }
        }

        items.addAll(updatedItems)
    }

}
