package listing

import app.content2.Article
import app.gallery.ImageContent

/**
 * An Article that also exposes a subtitle, image items and getHeadline4; each of these may be
 * null.
 */
interface ListState : Article {

    fun getSubtitle(): String?

    fun getItems(): List<ImageContent>?

    fun getHeadline4(): String?
}
