package app.model

import app.content2.Article
import app.gallery.ImageContent

/**
 * Ticker Teaser item model interface
 */
interface TickerItem : Article {
    val text: String
    /**
     * Optional; when null the holder leaves its image view model unset.
     */
    val image: ImageContent?
}
