/*
 * A fullscreen video view that plays a video item in a Bitmovin player inside its own activity,
 * with a tappable controller overlay and an error view. applySourceConfig builds a VideoSession
 * and registers this view as its listener. It loads the source unless a cover view is present,
 * wires up ads and then replays the session's current state. initPlayerUi waits for the first
 * SourceEvent.Loaded before showing the player. The attached view model's stateField drives
 * failure handling through a property callback that the view-model setter and the pause/resume
 * hooks attach and detach, and lastLifecycleEvent decides whether a loaded source may start
 * playing.
 */
package de.callemex.android.app.video

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import advertising.VideoItem
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.player.PlayerErrorView
import app.player.VideoControllerView
import app.player2.FullscreenController
import app.player2.VideoSession
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import de.callemex.MeinKlub.R
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel
import fullscreen.PlayerControls
import viewmodel.LoadState

/**
 * The View/Activity Part of the video player.
 * Displays video player and controls.
 * Contains the bitmovin player.
 */
class FullscreenVideoPlayerUI(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BildVideoPlayerUI(context, attrs, defStyleAttr) {

    /**
     * Delegates with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Does nothing while playerView is null.
     */
    fun setFullscreenHandler(activity: Activity) {
        playerView?.setFullscreenHandler(FullscreenController(activity))
    }

    /**
     * Detaches the callback from the old model before swapping, so only the current model's state
     * changes reach onControlsVisibilityChanged.
     */
    var fullScreenViewModel: FullscreenVideoPlayerViewModel? = null
        set(new) {
            fullScreenViewModel?.stateField?.removeOnPropertyChangedCallback(propertyChangedCallback)

            field = new

            fullScreenViewModel?.stateField?.addOnPropertyChangedCallback(propertyChangedCallback)
        }

    private val fullscreenErrorView = PlayerErrorView(context, overlayColor = R.color.vader_500_hex_25)

    /**
     * One listener serves both the view itself and the controller buttons, and every click stamps
     * lastUiInteraction. Tapping the view toggles the controls: they are shown only if they are
     * currently not visible and no error is showing.
     */
    private val controlClickListener = OnClickListener { view ->
        lastUiInteraction = System.currentTimeMillis()

        if (view == this@FullscreenVideoPlayerUI) {
            setVisible(controllerView.visibility != VISIBLE && !isErrorVisible)
        } else if (view == controllerView.playPauseButton) {
            control()
        } else if (view == controllerView.fullScreenIcon) {
            toggleFullscreen()
        } else if (view == controllerView.closeIcon) {
            close()
        }
    }

    /**
     * Releases the player first, then hides the view and finishes the hosting activity if there is
     * one; reset afterwards destroys the player and the view and drops the session listener.
     */
    fun close() {
        release()

        visibility = GONE
        (context as? Activity)?.finish()

        reset()
    }

    /**
     * fullscreenHandler, set in init, forwards onPlay to playerView.enterFullscreen.
     */
    fun enterFullscreen() {
        fullscreenHandler?.onPlay()
        controllerView.setFullScreenCloseIcon()
        requestLayout()
    }

    /**
     * Mirror of enterFullscreen: it leaves fullscreen and restores the open icon.
     */
    fun exitFullscreen() {
        fullscreenHandler?.onPause()
        controllerView.setFullScreenOpenIcon()
        requestLayout()
    }

    override val onClickListener: OnClickListener
        get() = controlClickListener

    override val errorView: PlayerErrorView
        get() = fullscreenErrorView

    /**
     * Inside apply, the unqualified call resolves against the session where it has such a member,
     * while the qualified call updates this view's icon and layout. Without a session, nothing
     * happens.
     */
    fun toggleFullscreen() {
        session?.apply {
            val wasFullScreen: Boolean = isFullscreen()

            if (wasFullScreen) {
                exitFullscreen()
                this@FullscreenVideoPlayerUI.exitFullscreen()
            } else {
                enterFullscreen()
                this@FullscreenVideoPlayerUI.enterFullscreen()
            }
        }
    }

    override fun isLoggingEnabled(): Boolean = true

    /**
     * Runs the full video reset before the base no-argument reset.
     */
    override fun reset() {
        reset(true)
        super.reset()
    }

    /**
     * Tears down the player and its view, and unregisters from the session, before the base class
     * clears its own state.
     */
    override fun reset(resetVideo: Boolean) {
        playerWrapper?.player?.destroy()
        playerView?.onDestroy()
        session?.removeListener(this)

        super.reset(resetVideo)
    }

    override fun applySourceConfig(
        playerConfiguration: PlayerConfig,
        sourceConfig: SourceConfig,
        vast: VideoItem
    ) {
        // vast.video!! throws if the ad item carries no video. Each call replaces the session with
        // a new, non-fullscreen one.
        session =
            VideoSession(
                video = vast.video!!,
                fullscreen = false
            ).apply {
                createPlayerHolder(this@FullscreenVideoPlayerUI.context, playerConfiguration, sourceConfig)
                addListener(this@FullscreenVideoPlayerUI)
            }

        val sessionPlayer = session?.playerHolder?.playerWrapper?.player

        if (coverView == null) {
            playerWrapper?.load()

            requestLayout()

            showLoadingView()
        }

        sessionPlayer?.let { configureAds(vast, it) }

        // Pushes the current session state through once, so the UI matches it without waiting for
        // the next change.
        session?.let { onStateChanged(it.state) }
    }

    /**
     * When the controls hide on a live video, the loading view, cover, end card and controls are
     * all hidden and the live-stream observers are notified. Otherwise, visible maps to
     * FAILED_OFFLINE and hidden to FAILED_ONLINE.
     */
    override fun onControlsVisibilityChanged(visible: Boolean) {
        if (!visible && video?.isLive() == true) {
            hideLoadingView()

            coverView?.visibility = GONE

            endCardView.visibility = GONE
            setControlsVisible(false)

            notifyLiveStreamObservers()
        } else {
            super.onControlsVisibilityChanged(visible)
            // A stream the player can't play is a failed load, as the model's own failures are, so
            // the screen shows its close button (the same value set again notifies no one).
            fullScreenViewModel?.setState(if (visible) LoadState.FAILED_OFFLINE else LoadState.FAILED_ONLINE)
        }
    }

    /**
     * Acts only when a view model is attached: it clears the error, hides the end card and asks
     * the model to load again.
     */
    override fun onPlaybackReset() {
        fullScreenViewModel?.let {
            hasError = false

            endCardView.visibility = GONE

            it.load()
        }
    }

    override val hostInformation get() = fullScreenViewModel?.hostInformation

    override fun getTrackingContext() = Video.Placement.STAGE

    /**
     * Clears any error first, even when there is no player wrapper to load.
     */
    override fun initPlayerUi() {
        hideError()

        val player = playerWrapper ?: return

        // Unregisters itself on the first Loaded event, so later loads don't re-run it. A source
        // that finishes loading while the screen is not resumed stays paused.
        initialLoadListener = {
            sourceLoaded = true
            player.player.off(initialLoadListener)
            playerView?.visibility = VISIBLE

            hideLoadingView()

            if (autoStart && lastLifecycleEvent == Lifecycle.Event.ON_RESUME) {
                player.player.play()
            }
        }

        player.player.on(
            SourceEvent.Loaded::class,
            initialLoadListener
        )

        player.load()
    }

    /**
     * Reacts only to the two failure states. For example, FAILED_OFFLINE calls
     * onControlsVisibilityChanged(true), which sets FAILED_OFFLINE again. Other states are
     * ignored.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            val state = fullScreenViewModel?.stateField?.get()
            if (state == LoadState.FAILED_ONLINE || state == LoadState.FAILED_OFFLINE) {
                onControlsVisibilityChanged(state == LoadState.FAILED_OFFLINE)
            }
        }
    }

    init {
        // Maps the handler's play/pause to entering and leaving fullscreen on playerView.
        fullscreenHandler = object : PlayerControls {
            override fun onPlay() {
                playerView?.enterFullscreen()
            }

            override fun onPause() {
                playerView?.exitFullscreen()
            }
        }
    }

    /**
     * The share and fullscreen icons are hidden again on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        controllerView.also {
            it.hideShareIcon()
            it.hideFullScreenIcon()
        }
    }

    /**
     * Replaces the controller instead of reusing it: the old one's listeners are cleared, and the
     * new one gets its close icon from the session's fullscreen flag (false without a session).
     * The controls stay visible only while the video is paused.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        removeView(controllerView)
        controllerView.resetClickListeners()

        VideoControllerView(
            context
        ).also {
            it.hideShareIcon()
            it.updateCloseIcon(session?.isFullscreen() ?: false)
            it.showCloseIcon()
            it.hideFullScreenIcon()
            controllerView = it
        }
        requestLayout()
        onPlayerAttached()

        addView(controllerView)

        setControlsVisible(session?.state == VideoSession.SessionState.VIDEO_IS_PAUSED)
    }

    /**
     * Detaching the callback keeps view-model state changes from driving this view while it is
     * paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        lastLifecycleEvent = Lifecycle.Event.ON_PAUSE

        fullScreenViewModel?.stateField?.removeOnPropertyChangedCallback(propertyChangedCallback)
        pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Recorded first, so the initial load listener may auto-play.
        lastLifecycleEvent = Lifecycle.Event.ON_RESUME

        fullScreenViewModel?.stateField?.addOnPropertyChangedCallback(propertyChangedCallback)

        // The controls are shown only once a player wrapper exists.
        if (playerWrapper != null) {
            controllerView.visibility = VISIBLE
        }
    }

    /**
     * Records ON_STOP before delegating to the base onStop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        lastLifecycleEvent = Lifecycle.Event.ON_STOP

        onStop()
    }
}
