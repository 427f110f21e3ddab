/*
 * Holds six channel strings that Gson reads from the JSON keys "1" to "6", with each one
 * defaulting to an empty string in the constructor.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WtChannelEntity(
    @Expose @SerializedName("1") private val first: String = "",
    @Expose @SerializedName("2") private val second: String = "",
    @Expose @SerializedName("3") private val third: String = "",
    @Expose @SerializedName("4") private val fourth: String = "",
    @Expose @SerializedName("5") private val fifth: String = "",
    @Expose @SerializedName("6") private val sixth: String = ""
) {
    /**
     * Returns a new map keyed "1" to "6", matching the JSON keys, so each call yields a separate
     * map sized for the six entries.
     */
    fun toMap():HashMap<String, String> {
        val map = HashMap<String, String>(6)
        map["1"] = first
        map["2"] = second
        map["3"] = third
        map["4"] = fourth
        map["5"] = fifth
        map["6"] = sixth
        return map
    }
}
