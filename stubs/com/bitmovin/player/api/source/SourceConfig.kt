// Stands in for the video player SDK's source configuration (not served by any registry).
package com.bitmovin.player.api.source

import android.net.Uri

/**
 * A media source: its URL, its type and the options it starts with.
 */
class SourceConfig(val url: String, val type: SourceType) {

    var options: SourceOptions = SourceOptions()

    companion object {

        private val progressiveExtensions = setOf("mp4", "m4v", "webm", "mkv", "mov", "mp3", "m4a", "aac", "ogg")

        /**
         * Derives the type from the URL's path: .mpd is DASH, .m3u8 HLS, .ism/.isml (with or
         * without /Manifest) Smooth Streaming, a media file extension progressive.
         *
         * @throws IllegalArgumentException when the URL names no type this can tell.
         */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig {
            val path = (Uri.parse(url).path ?: "").lowercase().removeSuffix("/manifest")
            val extension = path.substringAfterLast('/').substringAfterLast('.', "")
            val type = when {
                extension == "mpd" -> SourceType.Dash
                extension == "m3u8" -> SourceType.Hls
                extension == "ism" || extension == "isml" -> SourceType.Smooth
                extension in progressiveExtensions -> SourceType.Progressive
                else -> throw IllegalArgumentException("Can not derive the source type of '$url'")
            }
            return SourceConfig(url, type)
        }
    }
}
