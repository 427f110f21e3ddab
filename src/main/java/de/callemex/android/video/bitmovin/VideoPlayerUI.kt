package de.callemex.android.video.bitmovin

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.api.ui.StyleConfig
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import advertising.VideoItem
import app.audio.AudioFocusManager
import app.player2.PlaybackErrorReporter
import app.player2.PlayerViewHolder
import app.player2.PlayerWrapper
import app.player2.VideoPlayerBaseView
import app.player2.VideoSession
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.video.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import logging.CrashlyticsLogger
import logging.Logger

abstract class VideoPlayerUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoPlayerBaseView(context, attrs, defStyleAttr), LifecycleObserver {

    var crashlyticsLogger: CrashlyticsLogger? = null


    /**
     * Video object of the content currently being played.
     */
    var video: Video? = null

    /**
     * VAST object containing the data needed to configure this player's UI.
     */
    open var vast: VideoItem? = null
        set(v) {
            // Only a new, non-null value resets the view. Setting null stores it but keeps the
            // current playback. Loading waits until the view is attached to a window.
            if (field != v) {
                field = v
                v?.also {
                    reset(true)
                    if (isAttachedToWindow) {
                        loadVast(it)
                    }
                }
            }
        }

    var lastUiInteraction: Long = 0

    var lifecycle: Lifecycle? = null

    var autoStart = false

    var hasError = false

    var isInvalidUrl = false

    private var postRollDone = false

    /**
     * Handler rendering the video view and UI elements once it is supplied with a playable video object.
     */
    var playerView: PlayerView? = null

    /**
     * Frame for video view and black boxes whenever needed to make the video view
     * match its expected aspect ratio.
     */
    var playerFrame: AspectRatioFrameLayout? = null

    /**
     * I/O access layer to the player implementation used by this view.
     */
    var playerWrapper: PlayerWrapper? = null

    /**
     * Session for the upcoming requested video object.
     */
    var session: VideoSession? = null

    var hasLicenseError: Boolean = false

    /**
     * Object capable of requesting and abandoning audio focus.
     */
    lateinit var audioFocusHelper: AudioFocusManager

    /**
     * The logger is read on first access; setting crashlyticsLogger later does not reach this
     * reporter.
     */
    val videoPlayerErrorHandler: PlaybackErrorReporter by lazy {
        PlaybackErrorReporter(crashlyticsLogger)
    }

    /**
     * Runnable hiding the video player controls once invoked, or scheduling itself again
     * while the controls are not to be hidden yet.
     */
    private val videoControlsHider: Runnable by lazy {
        // Rechecks every 500 ms until shouldAutoHideControls() returns true. The lazy property
        // refers to itself, which works because the lambda runs only after initialisation.
        Runnable {
            if (shouldAutoHideControls()) {
                setControlsVisible(false)
            } else {
                postDelayed(videoControlsHider, 500)
            }
        }
    }

    /**
     * Whether video view has been initialized.
     */
    var initialized = false

    var preRollFinished = false

    var preRollItem: AdItem? = null
        private set
    private var postRollItem: AdItem? = null

    /**
     * Inflated without attaching; onFinishInflate adds it as a child.
     */
    private val loadingProgressBar: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.video_loading_view, this, false)
    }

    open val loadingView: View
        get() = loadingProgressBar

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only for XML inflation, and lifecycle is set only when the host is
        // a ComponentActivity; otherwise no lifecycle observer is registered.
        lifecycle?.addObserver(this)
        adView?.also {
            attachAdView()
        }

        endCardView?.also {
            attachEndCardView()
        }

        // The order of addView sets the drawing order. The loading view sits above the ad and end
        // card views, and the cover view above all of them.
        loadingView.also {
            addView(it)
            it.visibility = View.VISIBLE
        }

        coverView?.also {
            addView(it)
        }
    }

    var sourceLoaded = false

    var initialLoadListener: (SourceEvent.Loaded) -> Unit = {}

    private var readyListener: (PlayerEvent.Ready) -> Unit = {}

    open val onErrorListener: (PlayerEvent.Error) -> Unit = {}

    open val sourceErrorListener: (SourceEvent.Error) -> Unit = {}

    var firstFrameRenderedListener: (PlayerEvent.RenderFirstFrame) -> Unit = {}

    private val basePauseListener: (PlayerEvent.Paused) -> Unit = {
        setKeepScreenOn(false)
        abandonAudioFocus()
        updateControllerView()
        session?.also { currentSession ->
            playerWrapper?.player?.also { player ->
                if (player.currentTime >= player.duration && player.currentTime != 0.0) {
                    currentSession.state =
                        if (!postRollDone && postRollItem != null) VideoSession.SessionState.VIDEO_FINISHED else VideoSession.SessionState.END_OF_FILE
                    Logger.consumer.log("basePauseListener: session state changed to ${currentSession.state}")
                } else if (player.currentTime >= 0.01 && (preRollFinished || preRollItem == null)) {
                    currentSession.state = VideoSession.SessionState.VIDEO_IS_PAUSED
                    Logger.consumer.log("basePauseListener: session state changed to ${currentSession.state}")
                }
            }
        }
    }

    private val basePlayListener: (PlayerEvent.Play) -> Unit = {
        setKeepScreenOn(true)
        hasError = false
        coverView?.visibility = INVISIBLE

        session?.also {
            // While a pre-roll is configured and the state is not past VIDEO_FINISHED, Play only
            // schedules the controls hide. The content state, loading view and player frame are
            // left alone.
            if (preRollItem != null && !it.state.isAfter(VideoSession.SessionState.VIDEO_FINISHED)) {
                scheduleControlsHide()
            } else if (preRollFinished || preRollItem == null) {
                it.state = VideoSession.SessionState.VIDEO_IS_PLAYING
                hideLoadingView()
                attachPlayerView()
                Logger.consumer.log("basePlayerListener: session state changed to ${it.state}")
            }
        }
        updateControllerView()
    }

    private val baseTimeChangedListener: (PlayerEvent.TimeChanged) -> Unit = {
        session?.currentTime = it.time
    }

    private val basePlaybackFinishedListener: (PlayerEvent.PlaybackFinished) -> Unit = {
        setKeepScreenOn(false)
        abandonAudioFocus()
        if (!postRollDone && postRollItem != null) {
            session?.state = VideoSession.SessionState.VIDEO_FINISHED

        } else {
            session?.state = VideoSession.SessionState.END_OF_FILE
        }
        Logger.consumer.log("basePlaybackFinishedListener: session state changed to ${session?.state}")
    }

    private val baseStallStartedListener: (PlayerEvent.StallStarted) -> Unit = {
        showLoadingView()
    }

    private val baseStallEndedListener: (PlayerEvent.StallEnded) -> Unit = {
        hideLoadingView()
    }

    private val baseAdStartedListener: (PlayerEvent.AdStarted) -> Unit = { event ->
        hideLoadingView()
        requestAudioFocus()
        coverView?.visibility = INVISIBLE


        session?.also {
            if (event.position == "pre") {
                it.state = VideoSession.SessionState.PRE_ROLL_STARTED
            } else if (event.position == "post") {
                it.state = VideoSession.SessionState.POST_ROLL_STARTED
            }

            Logger.consumer.log("ad started listener: session state changed to ${session?.state}")
        }

        playerView?.visibility = VISIBLE
    }

    private val baseAdErrorListener: (PlayerEvent.AdError) -> Unit = { event ->
        session?.also {
            // A failed pre-roll is handled like a finished one, so the next Play event goes on to
            // the content branch. The state only moves to PRE_ROLL_FINISHED once the session has
            // left INITIAL.
            if (event.adItem?.position == "pre") {
                preRollFinished = true
                preRollItem = null

                if (session?.state != VideoSession.SessionState.INITIAL) {
                    it.state = VideoSession.SessionState.PRE_ROLL_FINISHED
                }
            } else if (event.adItem?.position == "post" && postRollItem != null) {
                postRollDone = true
                postRollItem = null
            }

            Logger.consumer.log("ad error: session state changed to ${session?.state}")
        }

        playerView?.visibility = VISIBLE
        getCurrentVideo()?.also {
            logVideo(it)
        }
        logAdPlaybackError(event.message ?: "")
    }

    private val baseAdFinishedListener: (PlayerEvent.AdFinished) -> Unit = {
        setVisible(true)
        preRollFinished = true
        session?.also {
            if (it.state == VideoSession.SessionState.PRE_ROLL_STARTED) {
                preRollItem = null
                it.state = VideoSession.SessionState.PRE_ROLL_FINISHED
                preRollFinished = true
            } else if (it.state == VideoSession.SessionState.POST_ROLL_STARTED) {
                postRollDone = true
                it.state = VideoSession.SessionState.END_OF_FILE
            }

            Logger.consumer.log("ad finished: session state changed to ${session?.state}")
        }
    }

    init {
        // Register the hosting activity's lifecycle and, where it implements them, its player listeners
        val baseContext = FragmentComponentManager.findActivity(context)
        // Must run before onFinishInflate, which registers this view with the lifecycle taken
        // here.
        if (baseContext is ComponentActivity) {
            lifecycle = baseContext.lifecycle
        }
        if (baseContext is PlayerConfiguredListener) {
            playerConfiguredListeners.add(baseContext)
        }
        if (baseContext is LiveStreamObserver) {
            liveStreamObserver.add(baseContext)
        }
    }

    /**
     * Records the time of this UI interaction and shows or hides the controls.
     *
     * @param visible Flag indicating whether the controls are to be visible for user interaction.
     */
    fun setVisible(visible: Boolean) {
        // System.currentTimeMillis() is recorded for every show or hide request.
        lastUiInteraction = System.currentTimeMillis()
        setControlsVisible(visible)
    }

    /**
     * Whether the controls may be hidden now. Otherwise hiding them is tried again later.
     *
     * @return Flag indicating whether the controls are to be hidden now.
     */
    abstract fun shouldAutoHideControls(): Boolean

    /**
     * Shows or hides the controls.
     * @param toVisible Whether the controls should be visible.
     */
    fun setControlsVisible(toVisible: Boolean) {
        // Deferred to the UI thread's queue, so the visibility change happens after the current
        // call returns.
        post {
            if (toVisible) {
                // Every call posts another pending hider, because postDelayed does not merge
                // repeats. release() removes all of them at once with removeCallbacks.
                scheduleControlsHide()
                adView?.visibility = View.VISIBLE
            } else {
                adView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Listener tracking any changes in audio focus.
     */
    private val onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener by lazy {
        // Every loss code is at or below AUDIOFOCUS_LOSS, so transient and duck losses pause too.
        // Any gain resumes playback.
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            if (focusChange <= AudioManager.AUDIOFOCUS_LOSS) {
                // Pause playback
                playerWrapper?.player?.pause()
            } else {
                // Resume playback
                playerWrapper?.player?.play()
            }
        }
    }

    /**
     * Returns the click listener to be attached to relevant views such as the whole video view or the player layer.
     * @return the OnClickListener to be attached to relevant views.
     */
    open val onClickListener: View.OnClickListener = View.OnClickListener { }

    open fun onPlayerClick() {}

    /**
     * Schedules the hiding of video controls so that they'll be hidden some time after this was called.
     */
    private fun scheduleControlsHide() {
        postDelayed(videoControlsHider, 500)
    }

    /**
     * Called after the controls for this view have been shown or hidden.
     * @param isVisible Whether the controls are visible or not.
     */
    open fun onControlsVisibilityChanged(isVisible: Boolean) {}

    /**
     * Gets the current video object.
     * @return Video object that's either being played at the moment or whose data is needed to re-attach a video player to this view.
     */
    open fun getCurrentVideo(): Video? {
        return video
    }

    /**
     * Makes the view show the loading status and hides the end card.
     */
    open fun showLoadingView() {
        loadingView.visibility = View.VISIBLE
        endCardView?.visibility = View.GONE
    }

    /**
     * Makes the view hide the loading status.
     */
    open fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    /**
     * Gets the end card view to display after the video has finished.
     * @return View to display as an end card.
     */
    open val endCardView: View?
        get() = null

    fun attachEndCardView() {
        endCardView?.also {
            addView(it)
        }
    }

    /**
     * Gets the view for the current ad, whether we are advertising at the moment.
     * @return View currently showing the ad.
     */
    open val adView: View?
        get() = null

    /**
     * Configures pre- and post-roll ads on the player.
     */
    fun configureAds(vast: VideoItem, player: Player?) {
        player?.also {
            // The pre-roll tag comes from keywords and the post-roll tag from title. A blank value
            // means no ad for that position.
            val keywords = vast.keywords
            val adTagUrl = vast.title

            preRollItem =
                if (keywords.isBlank() || VideoSession.SessionState.PRE_ROLL_FINISHED.isAfter(session?.state)) {
                    null
                } else {
                    AdItem("pre", arrayOf(AdSource(AdSourceType.Ima, keywords)))
                }

            postRollItem = if (adTagUrl.isBlank()) {
                null
            } else {
                AdItem("post", arrayOf(AdSource(AdSourceType.Ima, adTagUrl)))
            }

            val adConfig: AdvertisingConfig?

            if (preRollItem != null && postRollItem != null) {
                adConfig = AdvertisingConfig(preRollItem!!, postRollItem!!)
            } else if (preRollItem != null) {
                adConfig = AdvertisingConfig(preRollItem!!)
            } else if (postRollItem != null) {
                adConfig = AdvertisingConfig(postRollItem!!)
            } else {
                adConfig = null
            }

            // With neither ad item, the player's existing advertisingConfig is not cleared.
            if (adConfig != null) {
                it.config.advertisingConfig = adConfig
            }
        }
    }

    /**
     * Starts loading the specified video.
     * @param vast VideoItem object containing video data to be played.
     */
    open fun loadVast(vast: VideoItem) {
        // Marked initialized even when the video is null and nothing else is loaded.
        initialized = true
        video = vast.video
        coverView?.visibility = INVISIBLE

        video?.also {
            val playerConfig =
                PlayerConfig().apply {
                    if (adView != null) {
                        styleConfig = StyleConfig().apply {
                            isUiEnabled = false
                            isHideFirstFrame = true
                        }
                    }
                }
            var sourceConfig: SourceConfig =
                SourceConfig("", type = SourceType.Dash)

            try {
                sourceConfig = SourceConfig.fromUrl(it.adConfig?.url ?: "").apply {
                    if (shouldUseStartOffset()) {
                        // Starts playback 0.1 s after the start of the timeline.
                        options = SourceOptions(0.1, TimelineReferencePoint.Start)
                    }
                }
            } catch (e: IllegalArgumentException) {
                Logger.consumer.logError(e)
                isInvalidUrl = true
            }

            applySourceConfig(playerConfig, sourceConfig, vast)

            // The player is attached only when the session already holds a player holder.
            session?.playerHolder?.also { playerHolder ->
                attachPlayerContainer(playerHolder)
            }
        }
    }

    /**
     * Hook for subclasses to apply a source to the player config.
     */
    abstract fun applySourceConfig(
        config: PlayerConfig,
        sourceConfig: SourceConfig,
        vast: VideoItem
    )

    /**
     * Whether to use a start offset
     */
    abstract fun shouldUseStartOffset(): Boolean

    /**
     * Logs an error reported by an Ad playback.
     * @param errorString Details on the error that occurred.
     */
    private fun logAdPlaybackError(errorString: String) {
        Logger.consumer.logError(
            TimberErrorException.SyncErrorBuilder()
                .addCodeOffset30()
                .setLogMessage("Ad Playback Error: $errorString")
                .build()
        )
    }

    /**
     * Request Audio Focus to play the video's audio.
     */
    private fun requestAudioFocus() {
        audioFocusHelper.requestFocus(onAudioFocusChangeListener)
    }

    /**
     * Call when an empty view with erased states is needed. E.g. to load another video.
     *
     * @param resetSession Flag indicating whether the current session is released as well. Defaults to true.
     */
    open fun reset(resetSession: Boolean = true) {
        // Playback is stopped and the player view removed before the listeners are detached and
        // references cleared.
        initialized = false
        postRollDone = false
        video = null
        hasError = false
        playerWrapper?.player?.onStop()

        playerView?.also {
            removeView(it)
        }

        showLoadingView()

        detachListeners()

        if (resetSession) {
            session?.release()
        }
        // Cleared even when resetSession is false; the session is then left unreleased for whoever
        // else holds it.
        session = null
        playerWrapper = null
        playerView = null

        preRollItem = null
        postRollItem = null
        preRollFinished = false
        sourceLoaded = false
        // Replaced only after detachListeners has removed the old lambdas from the player, since
        // off() needs the same instances that were registered.
        initialLoadListener = {}
        readyListener = {}

        coverView?.also {
            it.visibility = INVISIBLE
        }
    }

    /**
     * Clears the error state, hides the end card and shows the loading view again.
     */
    open fun onPlaybackRestored() {
        hasError = false
        // Hidden here as well, though showLoadingView also hides the end card.
        endCardView
            ?.also {
                it.visibility = View.GONE
            }
        showLoadingView()
        onPlaybackReset()
    }

    /**
     * Called when a component's background e.g. the player view has been reset.
     */
    abstract fun onPlaybackReset()

    /**
     * Logs the given video.
     */
    private fun logVideo(video: Video) =
        crashlyticsLogger?.setVideoKeys(
            video,
            isLoggingEnabled()
        )

    /**
     * Flag passed along when a video is logged.
     **/
    abstract fun isLoggingEnabled() : Boolean

    /**
     * Attaches the view for this player's ad playback.
     */
    fun attachAdView() {
        addView(adView)
        updateControllerView()
    }

    /**
     * Moves the content view into the player frame.
     */
    private fun attachPlayerView() {
        if (shouldAttachPlayer()) {
            // A view can have only one parent; addView would throw IllegalStateException if the
            // old one still held it.
            if (contentView?.parent != null) {
                (contentView?.parent as ViewGroup).removeView(contentView)
            }
            playerFrame?.addView(contentView)
        }
    }

    /**
     * Sets the view for playback.
     */
    fun attachPlayerContainer(playerContainer: PlayerViewHolder) {
        playerWrapper = playerContainer.playerWrapper

        playerView = playerContainer.playerView
        // Detaching from any previous parent first lets a player holder be moved between views.
        if (playerView?.parent is ViewGroup) {
            (playerView?.parent as ViewGroup).removeView(playerView)
        }

        // Index 0 puts the player below the ad, loading, end card and cover views added earlier,
        // so those are drawn on top.
        addView(playerView, 0)
        playerFrame = playerView?.findViewById(R.id.bmp_content_frame)
        // Runs after playerWrapper is assigned, because attachListeners registers on
        // playerWrapper's player.
        attachListeners()
        onPlayerAttached()
        initPlayerUi()

        for (listener in playerConfiguredListeners) {
            listener.onPlayerConfigured()
        }
    }

    open fun onPlayerAttached() {}

    open fun onPlayerReleased() {}

    open val coverView: View?
        get() = null

    open val contentView: View?
        get() = null

    /**
     * Whether the player view is to be placed on top of the content again.
     */
    abstract fun shouldAttachPlayer() : Boolean

    /**
     * Data binding, playback controls e.g. This view has either been created or attached again.
     */
    abstract fun initPlayerUi()

    /**
     * Registers the player event listeners.
     */
    open fun attachListeners() {
        // Detaching first keeps the listeners from being registered twice when both ON_START and
        // attachPlayerContainer call this.
        detachListeners()

        playerWrapper?.player?.also { player ->
            player.on(PlayerEvent.Error::class, onErrorListener)
            player.on(PlayerEvent.AdError::class, baseAdErrorListener)
            player.on(PlayerEvent.Paused::class, basePauseListener)
            player.on(PlayerEvent.Play::class, basePlayListener)
            player.on(PlayerEvent.TimeChanged::class, baseTimeChangedListener)
            player.on(PlayerEvent.AdStarted::class, baseAdStartedListener)
            player.on(PlayerEvent.StallEnded::class, baseStallEndedListener)
            player.on(PlayerEvent.AdFinished::class, baseAdFinishedListener)
            player.on(PlayerEvent.StallStarted::class, baseStallStartedListener)
            player.on(PlayerEvent.PlaybackFinished::class, basePlaybackFinishedListener)
            player.on(SourceEvent.Error::class, sourceErrorListener)
        }
    }

    open fun detachListeners() {
        playerWrapper?.player?.also { player ->
            player.off(onErrorListener)
            player.off(baseAdErrorListener)
            player.off(basePauseListener)
            player.off(basePlayListener)
            player.off(baseTimeChangedListener)
            player.off(baseAdStartedListener)
            player.off(baseStallEndedListener)
            player.off(baseAdFinishedListener)
            player.off(baseStallStartedListener)
            player.off(basePlaybackFinishedListener)
            // The ready, initial-load and first-frame listeners are also removed here, although
            // attachListeners does not add them.
            player.off(readyListener)
            player.off(initialLoadListener)
            player.off(firstFrameRenderedListener)
            player.off(sourceErrorListener)
        }
    }

    /**
     * Lifecycle observer event for when the view is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    override fun release() {
        // Removed first so no pending hider runs or reschedules itself after release.
        removeCallbacks(videoControlsHider)

        playerWrapper?.player?.onStop()
        detachListeners()
        lifecycle?.removeObserver(this)
        abandonAudioFocus()

        super.release()
    }

    /**
     * Lifecycle observer event for when the view is visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Listeners live only between ON_START and ON_STOP; player events while stopped are not
        // handled here.
        attachListeners()
    }

    /**
     * Lifecycle observer event for when the view is stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        detachListeners()
    }

    /**
     * Release the Audio Focus to play the video's audio.
     */
    private fun abandonAudioFocus() {
        audioFocusHelper.abandonFocus(onAudioFocusChangeListener)
    }

    /**
     * Pauses the player, its view and the session.
     */
    override fun pause() {
        playerWrapper?.player?.pause()
        playerView?.onPause()

        session?.pause()

        updateControllerView()
    }

    /**
     * Returns false while no player is attached.
     */
    override fun isPlaying() = playerWrapper?.player?.isPlaying ?: false

    /**
     * Toggles between play and pause, starting over once the end has been reached.
     */
    fun control() {
        playerWrapper?.player?.also { player ->
            if (player.isPlaying) {
                player.pause()
            } else {
                // Only END_OF_FILE restarts from 0; in VIDEO_FINISHED (post-roll pending) play
                // continues from the current position.
                if (session?.state == VideoSession.SessionState.END_OF_FILE) {
                    player.seek(0.0)
                }
                // Audio focus is requested before every play started here.
                requestAudioFocus()
                player.play()
            }
        }
    }

    /**
     * Returns the session for this view.
     */
    override fun findSession() = session

    override fun isLiveStream() = video?.isLive() == true

    /**
     * Shows the controls as a user interaction would.
     */
    override fun showControls() = setVisible(true)
}
