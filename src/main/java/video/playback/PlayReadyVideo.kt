/*
 * Immutable video description that VideoRepository returns on success and VideoHandler wraps in
 * VideoState.Loaded.
 */
package video.playback

data class PlayReadyVideo(
    val id: String,
    val isLive: Boolean,
    val preRoll: String,
    val postRoll: String,
    val tokenizedUrl: String,
    val isBuliHighlight: Boolean
)
