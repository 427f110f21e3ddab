/*
 * Loads one video into observable Compose state. getVideo installs the shared cookie manager as
 * the JVM default cookie handler and sets Loading. It then either fails fast as offline, setting
 * Failed and writing a crash-log entry, or asks the repository, mapping Success to Loaded and
 * Failure to Unavailable. Observers of state see each of these transitions in order.
 */
package video.playback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import logging.CrashlyticsLogger
import app.teaser.VideoState
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import java.net.CookieHandler
import timber.log.Timber

class VideoHandler(
    private val videoId: String,
    private val isInline: Boolean,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val getVideoUseCase: VideoRepository,
    private val netUtils: ConnectivityChecker?
) {

    val state: MutableState<VideoState> = mutableStateOf(VideoState.Unloaded)

    suspend fun getVideo() {
        Timber.tag("VideoHandler").d("going to request video(id = '$videoId')")
        // The handler is replaced only when it differs, so repeated calls keep the same cookie
        // handler.
        if (CookieHandler.getDefault() != CookieManagerHolder.cookieManager) {
            CookieHandler.setDefault(CookieManagerHolder.cookieManager)
        }
        var source: VideoState = VideoState.Loading
        updateState(source)

        // A null checker counts as offline. State becomes Failed, the network failure is logged,
        // and no request is made.
        if (netUtils?.isOnline() != true) {
            updateState(VideoState.Failed)
            reportError()
            return
        }

        // A result that is neither Success nor Failure leaves the state at Loading.
        val registration = getVideoUseCase.getVideo(videoId)
        if (registration is Success) {
            source = VideoState.Loaded(registration.value)
            updateState(source)
        }
        if (registration is Failure) {
            registration.error
            source = VideoState.Unavailable
            updateState(source)
        }
    }

    fun reportError() {
        // Records the network failure with this video's id and inline flag. The other flags are
        // passed as false.
        crashlyticsLogger.setErrorKeys(videoId, false, isInline, false, VideoError.NetworkFailure)
    }

    fun updateState(newState: VideoState) {
        state.value = newState
    }
}
