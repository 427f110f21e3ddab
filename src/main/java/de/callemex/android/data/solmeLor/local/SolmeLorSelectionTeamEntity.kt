/*
 * Represents a team mapped by Gson from JSON, which can also be built from a NavigationEntity, and
 * keeps a mutable flag behind the Team selection accessors.
 */
package de.callemex.android.data.solmeLor.local

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.LinkEntity
import de.callemex.android.data.remote.NavigationEntity
import app.solmelor.Team

data class SolmeLorSelectionTeamEntity(
        @Expose @SerializedName("id") val id: Int,
        @Expose @SerializedName("name") override val name: String,
        @Expose @SerializedName("iconUrl") val iconUrl: String,
        @Expose @SerializedName("link") val link: LinkEntity,
        @Expose @SerializedName("sportUrl") val sportUrl: String,
        var isSelected: Boolean = false) : Team {

    /**
     * Copies technicalName into sportUrl and casts link to LinkEntity, which throws
     * ClassCastException for any other link type. The new team starts unselected.
     */
    constructor(club: NavigationEntity) : this(club.id(), club.name(), club.iconURL, club.link as LinkEntity, club.technicalName)

    override val isTeamSelected: Boolean get() = isSelected

    override fun setTeamSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * The team is valid only when name, iconUrl and sportUrl are non-empty and its link reports
     * valid, and id is not checked.
     */
    override fun isValid(): Boolean {
        return name.isNotEmpty() && iconUrl.isNotEmpty() && link.isValid() && sportUrl.isNotEmpty()
    }
}
