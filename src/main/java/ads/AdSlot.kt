/*
 * Holds one ad slot's width, height and identifier, bound to JSON keys in which the identifier's
 * key is the uppercase UUID.
 */
package ads

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing an ad slot configuration
 */
data class AdSlot(
    @JsonProperty("width") val width: Int,
    @JsonProperty("height") val height: Int,
    @JsonProperty("UUID") val uuid: String
) {
    /**
     * Labels the identifier as UUID, matching its JSON key rather than the property name.
     */
    override fun toString(): String {
        return "AdSlot(width=$width, height=$height, UUID=$uuid)"
    }
}
