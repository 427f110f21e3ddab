/*
 * An inline video view for article lists that keeps playback state in a per-video session held by
 * the host's session registry, so a video whose session has moved past INITIAL is reattached in
 * its current state rather than loaded again. A teaser placeholder serves as the cover view until
 * playback begins. loadVast and applySourceConfig look up or create the session and register this
 * view as its listener, and initPlayerUi dispatches on the session state to set the cover, loading
 * view, player view and controls. Player events toggle keep-screen-on and notify the host.
 * Lifecycle callbacks record the last event, which decides whether loading a source leads straight
 * into play and whether resumePlayback runs at all.
 */
package de.callemex.android.app.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import advertising.VideoItem
import app.article.ArticleClickCallback
import app.video.VideoComponents
import app.databinding.InlineVideoTeaserBinding
import de.callemex.android.app.article.view.ArticleRecyclerView
import de.callemex.android.core.teaser.video.Video
import app.link2.isLandscape
import app.gallery.ImageViewCallbacks
import app.player.PlaybackCallback
import app.player.relevantEvents
import app.player.session.PlaybackSessionListener
import app.player2.PlaybackErrorReporter.ErrorCode
import app.player2.VideoSession
import app.player2.VideoSession.SessionState
import app.video.player.VideoTeaserViewModel

class InlineVideoPlayerUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BildVideoPlayerUI(context, attrs, defStyle) {

    /**
     * Source of the session registry and receiver of play and ad events; if still null when
     * attached to a window, it is found by walking up the parent views.
     */
    var videoHost: PlaybackSessionListener? = null
    var containerViewModel: VideoComponents? = null

    /**
     * Each assignment rebinds the placeholder's teaser model through onSourceChanged.
     */
    var videoViewModel: VideoTeaserViewModel? = null
        set(value) {
            field = value
            onSourceChanged()
        }
    override var hostInformation: Video.HostInformation? = null
    /**
     * Each assignment re-runs onPlayerAttached, rewiring the cover and share clicks and the
     * superclass attach logic.
     */
    var clickCallback: ArticleClickCallback? = null
        set(value) {
            field = value
            onPlayerAttached()
        }

    /**
     * Each one receives onPlaybackEvent when a different vast item is set while the view is
     * attached.
     */
    private val listeners = mutableListOf<PlaybackCallback>()

    /**
     * Both reset methods clear this, so a queued action is dropped when the view is reset.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Inflated once with no parent; its root is what the coverView getter returns, and it starts
     * INVISIBLE until a load decides otherwise.
     */
    private val placeHolderBinding = InlineVideoTeaserBinding.inflate(LayoutInflater.from(context))

    init {
        // Binding the teaser image or its placeholder hides the spinner only while the session is
        // INITIAL; with no session, or once playback has moved on, the loading view is left as it
        // is.
        placeHolderBinding.contentModel = object : ImageViewCallbacks {
            override fun bindImage(imageView: ImageView) {
                if (session?.state == SessionState.INITIAL)
                    loadingView.visibility = GONE
            }

            override fun showPlaceholder(imageView: ImageView) {
                if (session?.state == SessionState.INITIAL)
                    loadingView.visibility = GONE
            }

            override fun clearImage(imageView: ImageView) {
                // Clearing the image recomputes cover visibility from the session rather than
                // hiding it outright.
                updatePlaceHolderVisibility()
            }
        }
        placeHolderBinding.root.visibility = INVISIBLE
    }

    /**
     * Click listener of this player instance.
     */
    override val onClickListener = View.OnClickListener {
        onControlClicked(it)
    }

    private val adStartedListener: (PlayerEvent.AdStarted) -> Unit = {
        videoHost?.handleEvent(this)
    }

    private val playListener: (PlayerEvent.Play) -> Unit = {
        keepScreenOn = true
        videoHost?.handleEvent(this)
    }

    /**
     * A pause during a pre-roll or post-roll ad leaves the host alone; any other pause, including
     * one with no session at all, calls videoHost.stop().
     */
    private val pausedListener: (PlayerEvent.Paused) -> Unit = {
        keepScreenOn = false
        if (session?.state != SessionState.PRE_ROLL_STARTED &&
            session?.state != SessionState.POST_ROLL_STARTED
        ) {
            videoHost?.stop()
        }
    }

    private val playbackFinishedListener: (PlayerEvent.PlaybackFinished) -> Unit = {
        keepScreenOn = false
    }

    override fun onPlayerAttached() {
        coverView.setOnClickListener { onPlaceHolderClicked(it) }
        controllerView.shareIcon.setOnClickListener { onShareClicked(it) }

        super.onPlayerAttached()
    }

    /**
     * Checks run in order: invalid URL, license error, then network. The first match reports its
     * error code and nothing starts. Only when all pass are the spinner shown, the cover hidden
     * and the click forwarded to clickCallback.
     */
    private fun onPlaceHolderClicked(view: View) {
        when {
            isInvalidUrl -> ErrorCode.INVALID_URL.let {
                videoPlayerErrorHandler.reportPlaybackError(this, it.code, it.message)
            }
            hasLicenseError -> ErrorCode.BITMOVIN_LICENSE_ERROR.let {
                videoPlayerErrorHandler.reportPlaybackError(this, it.code, it.message)
            }
            isNetworkUnavailable -> ErrorCode.NETWORK_ERROR.let {
                videoPlayerErrorHandler.reportPlaybackError(this, it.code, it.message)
            }
            else -> {
                showLoadingView()
                coverView.visibility = INVISIBLE
                clickCallback?.onImageClicked(this)
            }
        }
    }

    override fun attachListeners() {
        super.attachListeners()

        // The listeners are kept as fields so detachListeners can pass the same lambda instances
        // to off().
        playerWrapper?.player?.apply {
            on(PlayerEvent.AdStarted::class, adStartedListener)
            on(PlayerEvent.Play::class, playListener)
            on(PlayerEvent.Paused::class, pausedListener)
            on(PlayerEvent.PlaybackFinished::class, playbackFinishedListener)
        }
    }

    override fun detachListeners() {
        super.detachListeners()

        playerWrapper?.player?.apply {
            off(adStartedListener)
            off(playListener)
            off(pausedListener)
            off(playbackFinishedListener)
        }
    }

    override fun initPlayerUi() {
        updatePlaceHolderVisibility()

        session?.let {
            preRollFinished = it.state.isBefore(SessionState.PRE_ROLL_FINISHED)

            // States not listed here leave the UI as updatePlaceHolderVisibility left it.
            when (it.state) {
                SessionState.INITIAL -> handleInitialSession()

                SessionState.PRE_ROLL_STARTED,
                SessionState.PRE_ROLL_PAUSED -> handlePreRollPausedSession(it)

                SessionState.RESUME_AFTER_INIT,
                SessionState.VIDEO_IS_PAUSED,
                SessionState.PRE_ROLL_FINISHED,
                SessionState.VIDEO_FINISHED,
                SessionState.VIDEO_IS_PLAYING -> handleVideoSession(it)

                SessionState.POST_ROLL_STARTED,
                SessionState.POST_ROLL_PAUSED -> handlePostRollSession(it)

                SessionState.END_OF_FILE -> handleEndOfFileSession(it)
                else -> Unit
            }
        }
    }

    override fun reset() {
        detachListeners()
        // Copy first: removing views while iterating the live children would skip every other child
        children.toList().forEach { removeView(it) }
        // Drops any scheduled pause so it cannot act on the reset view.
        removeCallbacks(pauseRunnable)
        pendingAction = null
        // The partial reset unhooks the cover and the session listener before the superclass reset
        // runs.
        reset(false)

        super.reset()
    }

    /**
     * Disables and hides the cover and unregisters from the session, so later state changes no
     * longer reach this view.
     */
    override fun reset(fullReset: Boolean) {
        coverView.apply {
            setOnClickListener(null)
            visibility = INVISIBLE
        }

        session?.removeListener(this)
        pendingAction = null
        super.reset(fullReset)
    }

    override fun isLoggingEnabled() = false
    override fun onPlaybackReset() {
        // Asks the container's ad manager to load again after a playback reset.
        containerViewModel?.adManager()?.load()
    }

    /**
     * Clears the error state and then follows the same path as a successful cover click.
     */
    override fun onPlaybackRestored() {
        hasError = false
        errorView.visibility = GONE
        showLoadingView()
        clickCallback?.onImageClicked(this)
    }

    override fun applySourceConfig(
        playerConfiguration: PlayerConfig,
        sourceConfig: SourceConfig,
        vast: VideoItem
    ) {
        // vast.video must be non-null here, as the double-bang throws otherwise. A session past
        // INITIAL is reused, with a player holder created only when it has none. Otherwise a new
        // session is created, and the fullscreen flag read from the old one is applied to it.
        // Example: an INITIAL session in fullscreen gives fullscreen = true, so the new session
        // enters fullscreen.
        session = videoHost?.getSessionRegistry()?.getSession(vast.video!!.id())
        val fullscreen = session?.isFullscreen()
        if (session != null && session?.state != SessionState.INITIAL) {
            if (session?.playerHolder == null) {
                session?.createPlayerHolder(
                    context = context,
                    playerConfiguration = playerConfiguration,
                    sourceConfiguration = sourceConfig
                )
                configureAds(vast, session?.playerHolder?.playerWrapper?.player)
            }
        } else {
            session = videoHost?.getSessionRegistry()?.createSession(
                context = context,
                video = vast.video!!,
                playerConfiguration = playerConfiguration,
                sourceConfiguration = sourceConfig
            )?.also { session ->
                configureAds(vast, session.playerHolder?.playerWrapper?.player)
                if (fullscreen == true)
                    session.enterFullscreen()
            }
        }

        // The first frame is shown only when the session's state is one of relevantEvents.
        playerConfiguration.styleConfig.isHideFirstFrame =
            session?.state !in relevantEvents
        session?.let {
            // Replays the current state right after registering, so the UI matches the session
            // without waiting for the next change.
            it.addListener(this)
            onStateChanged(it.state)
        }
    }

    fun addVastListener(listener: PlaybackCallback) {
        listeners.add(listener)
    }

    fun exitFullscreen() {
        // With a fullscreen handler its onPause runs; without one this view registers with the
        // host again. The no-argument setFullscreen follows in both cases.
        if (fullscreenHandler != null) {
            fullscreenHandler?.onPause()
        } else {
            videoHost?.addListener(this)
        }
        setFullscreen()
    }

    /**
     * Recurses up the parents until one is a PlaybackSessionListener; returns null once a parent
     * is not a View.
     */
    fun findVideoHost(view: View): PlaybackSessionListener? {
        val parent = view.parent
        return if (parent is PlaybackSessionListener) {
            parent
        } else if (parent is View) {
            findVideoHost(parent)
        } else null
    }

    override fun setFullscreen(fullscreen: Boolean) {
        super.setFullscreen(fullscreen)
        // The close icon follows the session's fullscreen flag, not the argument passed in.
        controllerView.updateCloseIcon(session?.isFullscreen() == true)
    }

    /**
     * Only unregisters from the host and shows the close icon; the player itself is started by
     * control() or resumePlayback.
     */
    fun startPlayback() {
        videoHost?.removeListener(this)
        controllerView.updateCloseIcon(true)
    }

    fun removeVastListener(listener: PlaybackCallback) {
        listeners.remove(listener)
    }

    override val coverView: View
        get() = placeHolderBinding.root

    fun onSourceChanged() {
        placeHolderBinding.teaserModel = videoViewModel
    }

    /**
     * Example: no session gives VISIBLE; an INITIAL session not in fullscreen gives VISIBLE;
     * PRE_ROLL_STARTED, or any fullscreen session, gives INVISIBLE.
     */
    fun updatePlaceHolderVisibility() {
        coverView.visibility = if (session != null &&
            (session?.isFullscreen() == true || session?.state != SessionState.INITIAL)
        ) {
            INVISIBLE
        } else {
            VISIBLE
        }
    }

    fun handleVideoSession(session: VideoSession) {
        coverView.visibility = INVISIBLE
        hideLoadingView()
        playerView?.visibility = VISIBLE
        updateControllerView()
    }

    /**
     * Installs one-shot listeners that remove themselves and become no-ops after firing. When the
     * source loads, it is marked loaded and plays if the last lifecycle event was ON_RESUME;
     * otherwise this method runs again, showing the cover and registering fresh listeners. The
     * first rendered frame hides the spinner and applies fullscreen.
     */
    fun handleInitialSession() {
        hideLoadingView()
        coverView.visibility = VISIBLE

        val player = playerWrapper?.player

        if (player != null) {
            initialLoadListener = {
                sourceLoaded = true
                player.off(initialLoadListener)
                initialLoadListener = {}

                if (lastLifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    player.play()
                } else {
                    handleInitialSession()
                }
            }
            firstFrameRenderedListener = {
                hideLoadingView()
                player.off(firstFrameRenderedListener)
                setFullscreen()
                firstFrameRenderedListener = {}
            }
            player.on(PlayerEvent.RenderFirstFrame::class, firstFrameRenderedListener)
            player.on(SourceEvent.Loaded::class, initialLoadListener)
        }
    }

    fun handlePostRollSession(session: VideoSession) {
        coverView.visibility = INVISIBLE
        hideLoadingView()
        playerView?.visibility = VISIBLE
        updateControllerView()
    }

    /**
     * Same as the other playing states, but player controls stay hidden while the pre-roll is
     * started or paused.
     */
    fun handlePreRollPausedSession(session: VideoSession) {
        coverView.visibility = INVISIBLE
        hideLoadingView()
        playerView?.visibility = VISIBLE
        setControlsVisible(false)
        updateControllerView()
    }

    fun handleEndOfFileSession(session: VideoSession) {
        coverView.visibility = INVISIBLE
        hideLoadingView()
        playerView?.visibility = VISIBLE
        updateControllerView()
    }

    /**
     * Stays UNKNOWN unless the host is an ArticleRecyclerView and the view model carries a Video
     * model.
     */
    override fun getTrackingContext(): Video.Placement {
        var placement = Video.Placement.UNKNOWN
        (videoHost as? ArticleRecyclerView)?.apply {
            (videoViewModel?.model as Video?)?.let {
                placement = resolveVideoType(it)
            }
        }

        return placement
    }

    /**
     * Click listener of all player UI buttons.
     */
    private fun onControlClicked(view: View) {
        lastUiInteraction = System.currentTimeMillis()

        when (view) {
            // Tapping the view itself toggles the controls, which stay hidden while an error is
            // shown.
            this -> setVisible(controllerView.visibility != VISIBLE && !isErrorVisible)
            controllerView.playPauseButton -> {
                // False when there is no player, so only a player that exists and is not playing
                // counts as startable.
                val startable = playerWrapper?.player?.isPlaying == false

                if (startable && isLandscape)
                    startPlayback()
                control()
            }
            controllerView.fullScreenIcon -> toggleFullscreen()
            controllerView.closeIcon -> exitFullscreen()
        }
    }

    /**
     * The cover is disabled first so it cannot start a second load while fullscreen changes.
     */
    fun toggleFullscreen() {
        coverView.apply {
            setOnClickListener(null)
            visibility = INVISIBLE
        }

        if (session?.isFullscreen() == true) {
            exitFullscreen()
        } else {
            startPlayback()
        }
    }

    /**
     * Pauses before reporting the player as finished to the click callback.
     */
    private fun onShareClicked(view: View) {
        playerWrapper?.player?.pause()
        clickCallback?.onPlayerFinished()
    }

    fun resumePlayback() {
        // Does nothing after ON_PAUSE, so a resume request made while the screen is paused is
        // ignored.
        if (lastLifecycleEvent == Lifecycle.Event.ON_PAUSE) return

        videoHost?.handleEvent(this)
        coverView.visibility = INVISIBLE

        // In landscape, or when the session is already fullscreen, the view leaves the host's
        // listeners and shows the close icon.
        if (isLandscape)
            startPlayback()
        else if (session?.isFullscreen() == true)
            startPlayback()

        // An unloaded source is loaded with the spinner shown; playback then follows from the
        // source-loaded listener.
        if (!sourceLoaded) {
            playerWrapper?.load()
            showLoadingView()
        } else {
            playerWrapper?.player?.play()
        }
    }

    override fun updateControllerView(controllerVisible: Boolean) {
        super.updateControllerView(controllerVisible)
        if (session?.state == SessionState.PRE_ROLL_PAUSED) {
            controllerView.setPlayIcon()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (videoHost == null) {
            videoHost = findVideoHost(this)
        }

        coverView.visibility = INVISIBLE

        // A first attach loads any pending vast item; later attaches only refresh the cover.
        if (!initialized) {
            vast?.let {
                loadVast(it)
            }
        } else {
            updatePlaceHolderVisibility()
        }
    }

    /**
     * The equality check avoids reloading the same item. A null item is only stored. A new item is
     * loaded at once when attached; otherwise onAttachedToWindow loads it later.
     */
    override var vast: VideoItem? = null
        set(vastItem) {
        if (vastItem != field) {
            field = vastItem
            if (vastItem != null) {
                reset(false)

                if (isAttachedToWindow) {
                    loadVast(vastItem)
                    for (it in listeners) {
                        it.onPlaybackEvent()
                    }
                }
            }
        }
    }

    /**
     * A session past INITIAL is reattached using its existing player holder, which must be
     * non-null here; fullscreen is set only for END_OF_FILE. Otherwise the cover is shown and the
     * superclass loads from scratch.
     */
    override fun loadVast(vast: VideoItem) {
        session = videoHost?.getSessionRegistry()?.getSession(vast.video!!.id())
        if (session != null && session?.state != SessionState.INITIAL) {
            initialized = true
            video = vast.video
            coverView.visibility = INVISIBLE
            setFullscreen(session?.state == SessionState.END_OF_FILE)

            session?.let { session ->
                sourceLoaded = session.state != SessionState.INITIAL
                hideLoadingView()
                attachPlayerContainer(session.playerHolder!!)
                setControlsVisible(true)
                session.addListener(this)
                onStateChanged(session.state)

                // Auto-resumes only a session waiting in RESUME_AFTER_INIT while the screen is
                // resumed.
                if (session.state == SessionState.RESUME_AFTER_INIT &&
                    lastLifecycleEvent == Lifecycle.Event.ON_RESUME
                ) {
                    resumePlayback()
                }
            }
        } else {
            coverView.visibility = VISIBLE
            super.loadVast(vast)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        // Recorded for resumePlayback and the source-loaded listener, then playback is paused once
        // ready.
        lastLifecycleEvent = Lifecycle.Event.ON_STOP
        pauseWhenReady()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lastLifecycleEvent = Lifecycle.Event.ON_RESUME
        if (playerWrapper != null) {
            // Controls are shown again on resume only if a player wrapper exists.
            controllerView.visibility = VISIBLE
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        lastLifecycleEvent = Lifecycle.Event.ON_PAUSE
    }
}
