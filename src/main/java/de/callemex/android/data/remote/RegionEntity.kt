/*
 * A region entry, read by Gson or built from a navigation node, that serves as a RegionItem. The
 * selected flag has no @Expose annotation and defaults to false, so it is local state only.
 */
package de.callemex.android.data.remote

import app.region.RegionItem
import app.util3.noId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegionEntity(@Expose @SerializedName("id")
                   private val regionId: Int = Int.noId(),
                   @Expose @SerializedName("name")
                   private val regionName: String = "",
                   @Expose @SerializedName("link")
                   private val regionLink: LinkEntity = LinkEntity(),
                   private var selected: Boolean = false) : RegionItem {

    /**
     * Throws ClassCastException when the node's link is not a LinkEntity.
     */
    constructor(nav: NavigationEntity) : this(nav.id(),
                                              nav.name(),
                                              nav.link as LinkEntity,
                                              false)

    override var isSelected: Boolean
        get() = selected
        set(selected) {
        this.selected = selected
    }

    override val id get() = regionId

    override val name get() = regionName

    override val link get() = regionLink

    /**
     * Valid only with a non-empty name and a valid link.
     */
    override fun isValid() = name.isNotEmpty() && link.isValid()

}
