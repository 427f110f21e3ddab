/*
 * Models a teaser video's loading state; only Loaded carries a video, and every other state leaves
 * it null.
 */
package app.teaser

import video.playback.PlayReadyVideo

sealed class VideoState(open val video: PlayReadyVideo? = null) {
    object Loading : VideoState()
    object Unloaded: VideoState()
    object Failed : VideoState()
    object Unavailable : VideoState()
    data class Loaded(override val video: PlayReadyVideo) : VideoState(video)
}
