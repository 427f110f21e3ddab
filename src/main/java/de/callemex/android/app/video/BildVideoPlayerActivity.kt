/*
 * Full-screen video player that hides its close button until loading fails and shows an
 * expired-live-stream dialog when the player reports a live stream. A property callback on the
 * view model's stateField is registered in onResume and removed in onPause. createIntent packs the
 * link, launch source and host information as extras.
 */
package de.callemex.android.app.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.databinding.Observable
import app.databinding.FullscreenVideoPlayerBinding
import app.player.ExpiredLiveStreamDialog
import app.player.InjectableVideoPlayerActivity
import app.ui2.setFullscreen
import app.ui2.setImmersiveMode
import app.player2.BaseVideoLayout.LiveStreamObserver
import app.player2.BaseVideoLayout.PlayerConfiguredListener
import logging.CrashlyticsLogger
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import javax.inject.Inject
import launch.LaunchSource
import viewmodel.LoadState

class BildVideoPlayerActivity : InjectableVideoPlayerActivity<FullscreenVideoPlayerBinding>(),
    PlayerConfiguredListener, LiveStreamObserver {

    @Inject
    lateinit var crashLogger: CrashlyticsLogger

    private val videoInfoDialog: ExpiredLiveStreamDialog by lazy {
        ExpiredLiveStreamDialog()
    }

    override fun onPlayerConfigured() {
        binding.playerView.setFullscreenHandler(this)
    }

    override fun onLiveStream() {
        // The visibility check keeps a second copy of the dialog from being shown; it is tagged
        // with the dialog's simple class name.
        if (!videoInfoDialog.isVisible) {
            videoInfoDialog.show(supportFragmentManager, ExpiredLiveStreamDialog::class.java.simpleName)
        }
    }

    fun onEmptyState() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A dialog that is open during a configuration change is dismissed and then requested
        // again through onLiveStream.
        if (videoInfoDialog.isVisible) {
            videoInfoDialog.dismiss()
            onLiveStream()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing here and adding in onResume keeps exactly one registration while resumed, so
        // repeated resumes do not stack callbacks.
        viewModel.stateField.removeOnPropertyChangedCallback(visibilityListener)
        setFullscreen()
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateField.addOnPropertyChangedCallback(visibilityListener)
        setImmersiveMode()
    }

    override fun initViews() {
        with(FullscreenVideoPlayerBinding.inflate(layoutInflater)) {
            playerViewModel = viewModel
            trackingManager = super.trackingManager
            playerItem = super.netUtils
            playerState = this@BildVideoPlayerActivity.crashLogger

            // Hidden at start; only visibilityListener shows it once a failed state arrives.
            closeButton.visibility = View.GONE
            closeButton.setOnClickListener { finish() }

            // Applies the bindings right away, before this instance becomes the activity's
            // binding.
            executePendingBindings()

            binding = this
        }
    }

    // Shows the close button only while the video failed to load.
    private val visibilityListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            // Runs on every stateField change. For example, FAILED_OFFLINE shows the button, while
            // any other state, including null, hides it again.
            if (failedStates.contains(viewModel.stateField.get())) {
                binding.closeButton.visibility = View.VISIBLE
            } else {
                binding.closeButton.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The load states in which the close button is visible.
         */
        val failedStates: List<LoadState> = listOf(LoadState.FAILED_ONLINE, LoadState.FAILED_OFFLINE)

        fun createIntent(
            context: Context,
            link: Link,
            startSource: LaunchSource,
            hostInformation: Video.HostInformation?
        ): Intent {
            val intent = Intent(context, BildVideoPlayerActivity::class.java)

            // hostInformation may be null and is stored under its key anyway.
            intent.putExtra("_key_video_link", link)
            intent.putExtra("_key_video_start_source", startSource)
            intent.putExtra("_key_host_", hostInformation)

            return intent
        }
    }
}
