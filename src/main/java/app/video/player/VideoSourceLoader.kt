/*
 * Suspending contract that loads VastData for a video id, URL and ad settings, wrapped in a
 * ResultWrapper.
 */
package app.video.player

import advertising.VastData
import app.util2.ResultWrapper

interface VideoSourceLoader {

    suspend fun loadStream(
        videoId: String,
        videoUrl: String,
        keywords: String,
        adLevels: String,
        adEnabled: Boolean
    ): ResultWrapper<VastData>
}
