/*
 * Video formats, each with the map key used to look up its URL.
 */
package video.playback

import androidx.compose.runtime.Immutable

@Immutable
enum class VideoFormat(val key: String) {
    HLS("hls"), MP4("mp4"), PMD("pmd")
}
