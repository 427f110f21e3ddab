/*
 * Holds the deserialized ad settings: an AppNexus member number, an Amazon app key and the Amazon
 * AdSlot list.
 */
package ads

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Main configuration data class for ad settings
 */
data class Configuration(
    @JsonProperty("appNexusMemberId") val appNexusMemberId: Int,
    @JsonProperty("amazonAppKey") val amazonAppKey: String,
    @JsonProperty("amazonAdSlots") val amazonAdSlots: List<AdSlot>
) {
    /**
     * Slots print through AdSlot's own toString.
     */
    override fun toString(): String {
        return "Configuration(appNexusMemberId=$appNexusMemberId, amazonAppKey=$amazonAppKey, amazonAdSlots=$amazonAdSlots)"
    }
}
