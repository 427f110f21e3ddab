/*
 * Describes one teaser item with its headline, summary, section, image, date, list index and
 * promotion flag, plus link and stage-item access.
 */
package app.article4

import teaser.date.DatedItem
import app.gallery.ImageContent
import torbetix.StageItemAccessor
import link.LinkItem

interface ContentItem : LinkItem, StageItemAccessor  {
    val headlineText: String?
    val summary: String?
    val sectionText: String?
    val image: ImageContent?
    val date: DatedItem?
    val index: Int
    val isPromoted: Boolean
}
