/*
 * Suspending source of a playable video by id, returning a success or failure wrapper.
 */
package video.playback

import app.util2.ResultWrapper

interface VideoRepository {
    suspend fun getVideo(videoId: String): ResultWrapper<PlayReadyVideo>
}
