/*
 * Holds the three playback URLs of a video teaser. The getters replace null with an empty string,
 * and hasAnyUrl is true when at least one of the three URLs is non-blank.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoUrlsEntity(
    @Expose @SerializedName("mp4") private val mp4Url: String? = null,
    @Expose @SerializedName("hls") val hls: String? = null,
    @Expose @SerializedName("hls2") val hls2: String? = null
) {

    fun getHlsOrEmpty(): String {
        return hls ?: ""
    }

    fun getHls2OrEmpty(): String {
        return hls2 ?: ""
    }

    fun hasAnyUrl(): Boolean{
        return  !getMp4UrlOrEmpty().isBlank() ||  !getHlsOrEmpty().isBlank() || !getHls2OrEmpty().isBlank()
    }

    fun getMp4UrlOrEmpty(): String {
        return mp4Url ?: ""
    }
}
