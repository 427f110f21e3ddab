package app.video.player

/**
 * A video's stream address and the format it is served in.
 */
data class PlaybackSource(val format: VideoFormat, val url: String)
