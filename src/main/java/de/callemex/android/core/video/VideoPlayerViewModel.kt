/*
 * Loads one video through a non-inline VideoHandler, taking the video id from the saved state
 * under KEY_VIDEO_ID; loading starts as soon as the view model is built.
 */
package de.callemex.android.core.video

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.CrashlyticsLogger
import app.util2.ConnectivityChecker
import app.util3.emptyStringForNoId
import kotlinx.coroutines.launch
import video.playback.VideoHandler
import video.playback.VideoRepository

@Stable
class VideoPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val getVideoUseCase: VideoRepository,
    private val netUtils: ConnectivityChecker
) : ViewModel() {

    private val videoLoader = VideoHandler(
        videoId = savedStateHandle.get<String>(KEY_VIDEO_ID) ?: String.emptyStringForNoId(),
        isInline = false,
        crashlyticsLogger,
        getVideoUseCase,
        netUtils
    )

    init {
        requestVideo()
    }

    /**
     * Each call launches a new coroutine in viewModelScope, so repeated calls can overlap; the
     * result of loadVideo is not kept here.
     */
    fun requestVideo() {
        viewModelScope.launch {
            loadVideo()
        }
    }

    suspend fun loadVideo() = videoLoader.getVideo()

    companion object {
        const val KEY_VIDEO_ID = "_key_video_id"
    }
}
