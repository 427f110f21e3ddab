/*
 * Describes a named group of content teasers with an optional link.
 */
package app.region

import de.callemex.android.data.lean.model.BaseModel
import de.callemex.android.core.link.Link
import app.article4.ContentItem

interface TeaserCollection : BaseModel {
    val teasers: List<ContentItem>
    val name: String
    val link: Link?
}
