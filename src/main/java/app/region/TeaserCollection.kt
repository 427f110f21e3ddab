package app.region

import base.BaseModel
import de.callemex.android.core.link.Link
import app.article4.ContentItem

/**
 * Only link is nullable; teasers and name are never null.
 */
interface TeaserCollection : BaseModel {
    val teasers: List<ContentItem>
    val name: String
    val link: Link?
}
