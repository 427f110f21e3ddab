/*
 * Bundles a video, its teaser and playback services, creating one inline VideoHandler per
 * instance.
 */
package app.teaser

import androidx.compose.runtime.Immutable
import app.util2.ConnectivityChecker
import video.playback.VideoHandler
import video.playback.VideoRepository
import logging.CrashlyticsLogger

@Immutable
data class VideoTeaserUi(
    val video: VideoUi,
    val teaser: TeaserUi,
    val crashlyticsLogger: CrashlyticsLogger,
    val getVideoUseCase: VideoRepository,
    val netUtils: ConnectivityChecker
) : UiModel {
    /**
     * A body property, so it is left out of equals and toString, and each copy builds a new
     * handler.
     */
    val videoHandler = VideoHandler(
        videoId = video.id,
        isInline = true,
        crashlyticsLogger = crashlyticsLogger,
        getVideoUseCase = getVideoUseCase,
        netUtils = netUtils
    )
}
