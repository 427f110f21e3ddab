/*
 * Plays a single YouTube video full screen through the YouTube Android Player API. Callers build
 * the launch Intent with createIntent, which falls back to an ACTION_VIEW intent on the watch URL
 * when the player service is unavailable. onCreate reads the video id from the saved state or the
 * intent extras, then initializes the player view with an API key from a Hilt entry point.
 * onInitializationSuccess cues the video, and onLoaded shows the view and starts playback. On an
 * initialization failure, the activity shows either the service's recoverable-error dialog, whose
 * result re-runs initialization, or a Toast.
 */
package de.callemex.android.video.youtube

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.video.R
import dagger.hilt.android.EntryPointAccessors
import logging.Logger

class YouTubeFullscreenActivity : YouTubeBaseActivity(),
    YouTubePlayer.PlayerStateChangeListener,
    YouTubePlayer.OnInitializedListener {

    companion object {
        private const val EXTRA_VIDEO_ID = "_extraVideoId"

        /**
         * Returns true only when the YouTube API service check reports SUCCESS. Any other result
         * counts as unavailable.
         */
        fun isPlayerAvailable(context: Context?): Boolean {
            return YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) == YouTubeInitializationResult.SUCCESS
        }

        fun createIntent(context: Context, videoId: String): Intent {
            return if (isPlayerAvailable(context)) {
                Intent(context, YouTubeFullscreenActivity::class.java)
                    .putExtra(EXTRA_VIDEO_ID, videoId)
            } else {
                // This fallback opens the watch URL in whatever app handles it, so callers get a
                // usable Intent in both cases.
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
            }
        }
    }

    private var player: YouTubePlayer? = null
    private var youTubePlayerView: YouTubePlayerView? = null
    private var videoId: String? = null

    /**
     * The entry point is resolved from the application component on first use. apiKeyLazy defers
     * even that until initialize first needs the key.
     */
    private val source by lazy { EntryPointAccessors.fromApplication(this, VideoIdProvider::class.java) }
    private val apiKeyLazy = lazy { source.apiKey() }

    override fun onLoading() = Unit

    /**
     * The player is stored for onLoaded and onDestroy. The video is cued only on a fresh start,
     * not on a restored player. Cueing at 0 loads the video without playing it, and playback
     * begins in onLoaded.
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
        player = youTubePlayer
        youTubePlayer?.apply {
            setFullscreenControlFlags(8)
            setPlayerStateChangeListener(this@YouTubeFullscreenActivity)
            if (!wasRestored && !videoId.isNullOrEmpty()) {
                videoId?.let { cueVideo(it, 0) }
            }
        }
    }

    override fun onAdStarted() = Unit

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {
        Logger.log(
            TimberErrorException.AuthErrorBuilder()
                .addCodeOffset31()
                .setLogMessage("Youtube initialization failed: $errorReason")
                .build()
        )

        // Request code 1 pairs with onActivityResult, which re-runs initialization whenever that
        // request returns.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show()
        } else {
            showPlayerError()
        }
    }

    override fun onError(errorReason: YouTubePlayer.ErrorReason) = Unit

    override fun onLoaded(s: String) {
        youTubePlayerView?.setVisibility(View.VISIBLE)
        player?.play()
    }

    override fun onVideoStarted() = Unit

    override fun onVideoEnded() = Unit

    /**
     * Any result for request 1, whatever its resultCode, retries initialization with the same API
     * key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            youTubePlayerView?.initialize(apiKeyLazy.value, this)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_youtube_player)
        youTubePlayerView = findViewById(R.id.player)

        // A bundle saved by onSaveInstanceState takes priority over the launching intent's extras,
        // so the id survives recreation.
        readVideoId(bundle ?: intent?.extras)

        // Without an id the player is never initialized. The problem is logged and a Toast is
        // shown, but the activity stays open.
        if (videoId.isNullOrEmpty()) {
            Logger.log(TimberErrorException.AuthErrorBuilder().addCodeOffset10().setLogMessage("Youtube: Video Id is empty").build())
            showPlayerError()
        } else {
            youTubePlayerView?.initialize(apiKeyLazy.value, this)
        }
    }

    /**
     * Releases the player before the base teardown. The player is still null if initialization
     * never succeeded.
     */
    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    /**
     * Saves the id under the same key that readVideoId reads, so onCreate finds it after
     * recreation.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString(EXTRA_VIDEO_ID, videoId)
    }

    private fun showPlayerError() {
        val errorText = getString(R.string.youtube_error_player)
        Toast.makeText(this, errorText, Toast.LENGTH_LONG).show()
    }

    private fun readVideoId(bundle: Bundle?) {
        videoId = bundle?.getString(EXTRA_VIDEO_ID)
    }

    /**
     * An entry point interface, resolved through EntryPointAccessors, that supplies the player API
     * key.
     */
    interface VideoIdProvider {
        fun apiKey(): String
    }
}
