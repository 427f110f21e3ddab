/*
 * Immutable video item as built by VideoUiFactory: label is "LIVE" for live videos, null when
 * blank, and pubDate is -1 when unknown.
 */
package app.teaser

import androidx.compose.runtime.Immutable
import video.playback.VideoUrl

@Immutable
data class VideoUi(
    val id: String,
    val autoplay: Boolean,
    val duration: String,
    val live: Boolean,
    val label: String?,
    val isInline: Boolean,
    val keywords: String,
    val pubDate: Long,
    val source: String,
    val videoUrl: VideoUrl,
    val isAdEnabled: Boolean,
    val adLevels: String,
    val isBuliHighlight: Boolean
) : UiModel
