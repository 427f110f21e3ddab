/*
 * Defines a region entry with a name, an optional link, an id and a changeable selection flag.
 */
package app.region

import de.callemex.android.data.lean.model.BaseModel
import de.callemex.android.core.link.Link

interface RegionItem : BaseModel {
    val name: String
    val link: Link?
    var isSelected: Boolean
    val id: Int
}
