/*
 * Parses an e-paper entry from the kiosk JSON. It lists its regions only as links, and the full
 * RegionEntity objects have to be loaded separately and put into regionEntities. toEPaperEntity
 * then builds the EPaperEntity that is shown, passing on the subscription held in ContentEntity.
 */
package de.callemex.android.data.epaper.models

import de.callemex.android.data.remote.ContentEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.noId

class RemoteEPaperEntity constructor(
    @SerializedName("club") @Expose private val ePaperClub: String = "",
    @SerializedName("name") @Expose private val name: String = "",
    @SerializedName("iconUrl") @Expose private val iconUrl: String = "",
    @SerializedName("id") @Expose private val id: String = "",
    @SerializedName("defaultRegion") @Expose private val defaultRegionId: String = "",
    @SerializedName("regions") @Expose private val regionLinks: List<RemoteRegionLink> = emptyList()
) : ContentEntity(ePaperClub, Int.noId()) {

    /**
     * Stays empty until the caller fills it. An EPaperEntity built before that has no regions and
     * fails its own isValid.
     */
    var regionEntities: List<RegionEntity> = emptyList()

    fun toEPaperEntity(): EPaperEntity {
        return EPaperEntity(name, defaultRegionId, regionEntities, iconUrl, id, subscription)
    }

    fun getRegionLinks(): List<RemoteRegionLink> {
        return regionLinks
    }

    /**
     * Uses isNotEmpty, so whitespace-only names or ids pass here, while EPaperEntity.isValid
     * rejects them with isNotBlank.
     */
    override fun isValid(): Boolean {
        return super.isValid() &&
                name.isNotEmpty() &&
                iconUrl.isNotEmpty() &&
                id.isNotEmpty() &&
                defaultRegionId.isNotEmpty() &&
                regionLinks.isNotEmpty() &&
                regionLinks.all { it.isValid() }
    }

    override fun getSubscriptionId(): String {
        return ePaperClub
    }

}
