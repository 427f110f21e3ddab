package listing

import app.content2.Article
import app.gallery.ImageContent

/**
 * An Article that also exposes a subtitle, image items and getListHeadline; each of these may be
 * null.
 */
interface ListState : Article {

    fun getSubtitle(): String?

    fun getItems(): List<ImageContent>?

    fun getListHeadline(): String?
}
