/*
 * Base video player view that turns Bitmovin player events and VideoSession state changes into
 * tracking events and updates to its controller and error overlays. attachListeners registers the
 * time, seek, ad-quartile and source-loaded listeners, and detachListeners removes them. Time
 * updates drive a POS event every 10 seconds and the progress bar. Session states arrive in
 * onStateChanged, which sends a tracking event through handleSessionState and then pauses, hides
 * controls during ads, or shows them. The paused, postRollStarted and videoFinished flags carry
 * state between callbacks so that RESUME, AD_END and END are chosen correctly. Subclasses supply
 * the placement and host information sent with each event.
 */
package de.callemex.android.app.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaType
import de.callemex.MeinKlub.R
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.core.tracking.TrackingManager
import de.callemex.android.video.bitmovin.VideoPlayerUI
import app.events.VideoEvent
import app.player.PlayerErrorView
import app.player.VideoControllerView
import app.player2.VideoSession
import app.player2.VideoSession.SessionState
import app.util2.ConnectivityChecker
import app.util3.getViewDimenPixelSize
import app.link2.isLandscape
import logging.Logger

abstract class BildVideoPlayerUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VideoPlayerUI(context, attrs, defStyle),
    VideoSession.SessionListener{

    /**
     * When this is ON_STOP, onStateChanged pauses playback instead of changing the controls.
     */
    var lastLifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY

    /**
     * Whole second of the last POS event. It keeps the several time updates within one second from
     * reporting twice, and a user seek resets it to 0.
     */
    private var lastReportedPosition = 0

    /**
     * Set when a post-roll starts, so END_OF_FILE sends the matching AD_END; cleared there.
     */
    private var postRollStarted = false

    /**
     * Lets END_OF_FILE send END only if VIDEO_FINISHED did not already send it.
     */
    private var videoFinished = false

    /**
     * Set on pause, and checked when playback starts again to send RESUME instead of PLAY.
     */
    private var paused = false

    /**
     * True while the user holds the seek bar; shouldAutoHideControls returns false meanwhile.
     */
    private var userSeeking = false

    private var errorVisible = false

    var trackingManager: TrackingManager? = null

    /**
     * When null, isNetworkAvailable is false, so a retry click does nothing.
     */
    var netUtils: ConnectivityChecker? = null

    /**
     * Also serves as adView.
     */
    var controllerView: VideoControllerView = VideoControllerView(context)

    /**
     * Also serves as endCardView, so showError and hideError toggle this view.
     */
    open val errorView: PlayerErrorView = PlayerErrorView(context)

    private var plusBadgeView: AppCompatImageView? = null


    /**
     * Reposts itself every 50 ms until both playerWrapper and playerView exist, then pauses once.
     */
    val pauseRunnable: Runnable by lazy {
        Runnable {
            if (playerWrapper != null && playerView != null) {
                pause()
            } else {
                this@BildVideoPlayerUI.postDelayed(pauseRunnable, 50)
            }
        }
    }

    abstract fun getTrackingContext(): Video.Placement?

    override val onErrorListener: (PlayerEvent.Error) -> Unit = { errorEvent ->
        hasError = true
        when (errorEvent.code) {
            // A license failure is only flagged; every other player error is reported with its
            // numeric code and message.
            PlayerErrorCode.LicenseAuthenticationFailed -> {
                hasLicenseError = true
            }

            else -> {
                videoPlayerErrorHandler.reportPlaybackError(
                    this,
                    errorEvent.code.value,
                    errorEvent.message
                )
            }
        }
    }


    /**
     * The lazy listener properties hand the same lambda instance to both on() here and off() in
     * detachListeners, so each registration can be removed.
     */
    override fun attachListeners() {
        super.attachListeners()
        playerWrapper?.player?.apply {
            on(PlayerEvent.AdQuartile::class, quartileListener)
            on(PlayerEvent.Seeked::class, onSeekedListener)
            on(PlayerEvent.TimeChanged::class, onTimeChangedListener)
            on(SourceEvent.Loaded::class, onSourceLoadedListener)
        }
    }

    override fun detachListeners() {
        super.detachListeners()
        playerWrapper?.player?.apply {
            off(quartileListener)
            off(onSeekedListener)
            off(onTimeChangedListener)
            off(onSourceLoadedListener)
        }
    }

    /**
     * The click and seek listeners set here are cleared in reset, so each attach sets them again.
     */
    override fun onPlayerAttached() {
        setOnClickListener(onClickListener)
        controllerView.setListeners(onClickListener, seekBarChangeListener)
    }

    /**
     * Unlike the player error listener, every source error is reported, with no license case.
     */
    override val sourceErrorListener: (SourceEvent.Error) -> Unit =
        {
            hasError = true
            videoPlayerErrorHandler.reportPlaybackError(
                this,
                it.code.value,
                it.message
            )
        }

    /**
     * Only autoplay videos get a player at once; a null video gives false.
     */
    override fun shouldAttachPlayer(): Boolean {
        return video?.isAutoplay == true
    }

    @CallSuper
    override fun reset(preserveAdBreaks: Boolean) {
        setOnClickListener(null)
        controllerView.resetClickListeners()
        super.reset(preserveAdBreaks)
    }

    /**
     * Null session or state gives false. Playing or paused shows controls only after the pre-roll
     * finished or when there is none. END_OF_FILE also refreshes the controller first, which sets
     * the replay icon.
     */
    fun shouldShowControls(): Boolean = session?.state?.run {
        when (this) {
            SessionState.END_OF_FILE -> {
                updateControllerView(true)
                true
            }
            SessionState.PRE_ROLL_FINISHED -> true
            SessionState.VIDEO_IS_PLAYING, SessionState.VIDEO_IS_PAUSED -> {
                preRollFinished || preRollItem == null
            }

            else -> false
        }
    } ?: false

    private val quartileListener by lazy {
        { event: PlayerEvent.AdQuartile ->
            trackEvent(VideoEvent.Type.AD_QUARTILE, event.quartile.toString())
        }
    }

    private val onSeekedListener: (PlayerEvent.Seeked) -> Unit by lazy { { updateProgress() } }

    private val onTimeChangedListener: (PlayerEvent.TimeChanged) -> Unit by lazy {
        {
            // Time is truncated to whole seconds before the 10-second check.
            trackPlaybackPosition(it.time.toInt())
            updateProgress()
        }
    }

    /**
     * INIT is sent only from here, since onStateChanged skips the INITIAL state.
     */
    private val onSourceLoadedListener: (SourceEvent.Loaded) -> Unit by lazy { { handleSessionState(SessionState.INITIAL) } }

    private fun trackPlaybackPosition(position: Int) {
        // With updates at 9.8, 10.2, 10.7 and 20.1 seconds, the Int values 9, 10, 10 and 20 send
        // POS at 10 and 20 only. The event carries the session time, not this value.
        if (position % 10 == 0 && lastReportedPosition != position) {
            lastReportedPosition = position
            trackEvent(VideoEvent.Type.POS)
        }
    }

    fun updateProgress() {
        playerWrapper?.player?.let { player ->
            controllerView.updateProgress(
                video?.isLive() ?: false,
                player.currentTime.toInt(),
                player.duration.toInt()
            )
        }
    }

    /**
     * Track the given video event if possible
     * @param event The event type
     * @param position Optional position of video player in seconds to be included (if null zero is set!)
     */
    fun trackEvent(event: VideoEvent.Type, position: String = (session?.currentTime ?: 0).toInt().toString()) {
        // Without a video nothing is logged or sent.
        val video = video ?: return
        Logger.log("Track video event: ${event.eventName} at position: $position")

        trackingManager?.dispatchEvent(
            VideoEvent(
                event,
                video.adLevelText,
                video.duration,
                position,
                video.title,
                video.url,
                video.channel,
                video.category.label,
                video.source,
                video.keywordsText,
                video.pubDateText,
                video.isPaid,
                video.isLive(),
                this.isLandscape,
                getTrackingContext(),
                hostInformation,
            )
        )
    }

    abstract val hostInformation: Video.HostInformation?


    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    lastReportedPosition = 0
                    playerWrapper?.player?.apply {
                        // Live streams are not seeked, but the interaction time still moves so the
                        // controls stay visible.
                        if (!isLive) {
                            seek(progress.toDouble())
                        }
                        lastUiInteraction = System.currentTimeMillis()
                    }
                }
                // Runs for programmatic progress changes as well as user drags.
                setBufferingProgress(seekBar)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                userSeeking = false
            }
        }
    }

    private fun setBufferingProgress(seekBar: SeekBar) {
        playerWrapper?.player?.run {
            // Current time plus forward video buffer, in seconds: 42.5 + 8.0 = 50.5, shown as 50.
            seekBar.secondaryProgress = (currentTime + buffer.getLevel(
                BufferType.ForwardDuration,
                MediaType.Video
            ).level).toInt()
        }
    }

    /**
     * Also hides the cover and the controls so the error view is not covered.
     */
    fun showError() {
        coverView?.visibility = GONE
        endCardView.visibility = VISIBLE
        setControlsVisible(false)
        errorVisible = true
    }

    fun hideError() {
        endCardView.visibility = GONE
        errorVisible = false
    }

    /**
     * The first retry waits 100 ms; after that pauseRunnable polls every 50 ms.
     */
    fun pauseWhenReady() {
        if (playerWrapper != null && playerView != null) {
            pause()
        } else {
            this@BildVideoPlayerUI.postDelayed(pauseRunnable, 100)
        }
    }

    /**
     * 60dp by 32dp badge with an 8dp top margin; it is also stored as plusBadgeView, which
     * contentView returns.
     */
    fun createPlusBadge(): AppCompatImageView {
        val layoutParams = FrameLayout.LayoutParams(
            getViewDimenPixelSize(R.dimen._60dp),
            getViewDimenPixelSize(R.dimen._32dp)
        ).apply {
            setMargins(0, getViewDimenPixelSize(de.callemex.MeinKlub.R.dimen._8dp), 0, 0)
        }

        return AppCompatImageView(context).apply {
            this.layoutParams = layoutParams
            setImageResource(R.drawable.ic_bildplus)
        }.also {
            plusBadgeView = it
        }
    }

    init {
        plusBadgeView = createPlusBadge()
    }

    override val adView: View
        get() = controllerView

    override val endCardView: View
        get() = errorView

    override val contentView: View?
        get() = plusBadgeView

    val isErrorVisible: Boolean
        get() = errorVisible

    val isNetworkUnavailable: Boolean
        get() = !isNetworkAvailable

    val isNetworkAvailable: Boolean
        get() = netUtils?.isOnline() ?: false

    override fun shouldAutoHideControls(): Boolean {
        // True only after more than 3000 ms without interaction, while not seeking and while the
        // player is playing. For example, 4 s idle and playing gives true, and a missing player
        // gives false.
        return System.currentTimeMillis() - lastUiInteraction > 3000 && !userSeeking && playerWrapper?.player?.run {
            isPlaying
        } ?: false
    }

    private fun handleSessionState(state: SessionState) {
        when (state) {
            SessionState.INITIAL -> trackEvent(VideoEvent.Type.INIT)

            SessionState.PRE_ROLL_STARTED -> trackEvent(VideoEvent.Type.AD_START)

            SessionState.PRE_ROLL_FINISHED -> trackEvent(VideoEvent.Type.AD_END)

            SessionState.VIDEO_IS_PLAYING -> {
                // RESUME needs both an earlier pause and a position past zero; otherwise PLAY is
                // sent.
                if ((session?.currentTime ?: 0.0) > 0.0 && paused) {
                    paused = false
                    trackEvent(VideoEvent.Type.RESUME)
                } else {
                    trackEvent(VideoEvent.Type.PLAY)
                }
            }

            SessionState.VIDEO_IS_PAUSED -> {
                paused = true
                trackEvent(VideoEvent.Type.PAUSE)
            }

            SessionState.VIDEO_FINISHED -> {
                videoFinished = true
                trackEvent(VideoEvent.Type.END)
            }

            SessionState.POST_ROLL_STARTED -> {
                postRollStarted = true
                trackEvent(VideoEvent.Type.AD_START)
            }

            // Order matters here: a pending AD_END comes first, then END if not yet sent, then
            // EOF.
            SessionState.END_OF_FILE -> {
                if (postRollStarted) {
                    trackEvent(VideoEvent.Type.AD_END)
                    postRollStarted = false
                }
                if (!videoFinished) {
                    videoFinished = true
                    trackEvent(VideoEvent.Type.END)
                }
                trackEvent(VideoEvent.Type.EOF)
            }

            else -> {
                Logger.log("Video Tracking: '${state}' will currently be ignored")
            }
        }
    }

    /**
     * Both branches show the error message; visible controls also attach the retry action.
     */
    override fun onControlsVisibilityChanged(controlsVisible: Boolean) {
        hideLoadingView()
        if (controlsVisible) {
            errorView.showErrorResource(
                R.string.player_error_message,
                controlsVisible,
                ::onRetryClick,
                isLoggingEnabled()
            )
        } else {
            errorView.showErrorResource(
                R.string.player_error_message,
                setFillWidthParams = isLoggingEnabled()
            )
        }
        showError()
    }

    private fun onRetryClick(view: View) {
        // Offline clicks are ignored, so the error view stays up.
        if (isNetworkAvailable)
            onPlaybackRestored()
    }

    override fun onStateChanged(newState: SessionState) {
        if (newState != SessionState.INITIAL) {
            handleSessionState(newState)
        }
        when {
            // Branches are checked in order. A stopped lifecycle wins over ads, ad starts hide
            // controls, and otherwise controls appear only when shouldShowControls allows.
            lastLifecycleEvent == Lifecycle.Event.ON_STOP -> pauseWhenReady()

            newState == SessionState.PRE_ROLL_STARTED || newState == SessionState.POST_ROLL_STARTED ->
                setControlsVisible(false)

            shouldShowControls() -> {
                // Resetting the interaction time gives the new controls the full 3000 ms before
                // auto-hide.
                lastUiInteraction = System.currentTimeMillis()
                setControlsVisible(true)
            }
        }
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        // Counts as an interaction, so controls shown after loading are not hidden at once.
        lastUiInteraction = System.currentTimeMillis()
        controllerView.showPlayPauseButton()
    }

    override fun showLoadingView() {
        controllerView.hidePlayPauseButton()
        super.showLoadingView()
    }

    /**
     * Only live autoplay videos start at an offset; a null video gives false.
     */
    override fun shouldUseStartOffset(): Boolean {
        return video?.isLive() == true && video?.isAutoplay == true
    }

    override fun updateControllerView(controllerVisible: Boolean) {
        // While hasError is set, the controller is left unchanged.
        if (!hasError) {
            if (errorVisible) hideError()

            val playing = playerWrapper?.player?.isPlaying == true
            if (playing) {
                controllerView.setPauseIcon()
            } else if (session?.state != SessionState.END_OF_FILE) {
                controllerView.setPlayIcon()
            } else {
                controllerView.setReplayIcon()
            }
            val live = video?.isLive() == true
            // Uses the player's time when it exists, otherwise the session's, otherwise 0.
            val timeShift = playerWrapper?.player?.currentTime?.toInt() ?: session?.currentTime?.toInt() ?: 0
            // Falls back to the video's own duration when there is no player.
            val duration = playerWrapper?.player?.duration?.toInt() ?: video?.duration ?: 0
            controllerView.updateProgress(live, timeShift, duration)
        }
    }
}
