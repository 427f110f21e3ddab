/*
 * Describes a teaser laid out over a grid of columns and rows, with text, caption and image items.
 */
package app.article3

import app.content2.Article
import app.gallery.ImageContent

interface TeaserData: Article {
    val columns: Int
    val rows: Int
    val imageUrl: String?
    val text: String?

    val title: String?
    val caption: String?
    val isInline: Boolean
    val linkLabel: String?
    val aspectRatio: Float
    val items: List<ImageContent>
}
