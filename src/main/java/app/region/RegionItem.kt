package app.region

import base.BaseModel
import de.callemex.android.core.link.Link

/**
 * isSelected is the only mutable property; name, link and id are read-only.
 */
interface RegionItem : BaseModel {
    val name: String
    val link: Link?
    var isSelected: Boolean
    val id: Int
}
