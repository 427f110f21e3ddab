/*
 * A video URL tagged with its format, as picked by VideoUrlPicker.
 */
package video.playback

import androidx.compose.runtime.Immutable

@Immutable
data class VideoUrl(
    val type: VideoFormat,
    val url: String
)
