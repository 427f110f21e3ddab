/*
 * Looks up a format's key in a nullable map. A missing map or key gives null.
 */
package video.playback

internal fun Map<String, String>?.findUrl(type: VideoFormat): VideoUrl? = extractUrl(this, type)

private fun extractUrl(
    videoUrls: Map<String, String>?,
    type: VideoFormat
): VideoUrl? = videoUrls?.get(type.key)?.let { VideoUrl(type, it) }
