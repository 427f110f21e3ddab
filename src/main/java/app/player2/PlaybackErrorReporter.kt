package app.player2

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import logging.CrashlyticsLogger
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.video.bitmovin.VideoPlayerUI
import logging.Logger

class PlaybackErrorReporter(private val crashlyticsLogger: CrashlyticsLogger?) {

    /**
     * Reports a playback error to the player UI and the logs.
     *
     * @return [TimberErrorException] reported error
     */
    fun reportPlaybackError(
        videoPlayer: VideoPlayerUI,
        errorCode: Int,
        errorMessage: String
    ): TimberErrorException {
        // Controls are shown only for a network error and hidden for every other code.
        if (errorCode == ErrorCode.NETWORK_ERROR.code) {
            videoPlayer.onControlsVisibilityChanged(true)
        } else {
            videoPlayer.onControlsVisibilityChanged(false)
        }

        val loggingEnabled = videoPlayer.isLoggingEnabled

        // Without a current video nothing goes to Crashlytics, but the exception is still built,
        // logged and returned.
        videoPlayer.getCurrentVideo()?.let {
            logVideoError(it, loggingEnabled)
        }

        val exception = TimberErrorException.SyncErrorBuilder()
            .addCodeOffset()
            .setLogMessage("Content Playback Error: $errorMessage")
            .build()

        Logger.d(exception)
        return exception
    }

    private fun logVideoError(video: Video, isRelease: Boolean) {
        // With no logger, this does nothing.
        crashlyticsLogger?.setVideoKeys(video, !isRelease)
    }

    // own error codes used besides the Bitmovin player error codes
    enum class ErrorCode(val code: Int, val message: String) {
        INVALID_URL(0, "Invalid URL"),
        NETWORK_ERROR(1, "Network Error"),
        /**
         * Taken from the player's own code, so this entry matches a player license failure; 0 and
         * 1 are this app's codes.
         */
        BITMOVIN_LICENSE_ERROR(PlayerErrorCode.LicenseAuthenticationFailed.value, "Bitmovin License Error");
    }
}
