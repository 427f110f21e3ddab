/*
 * Keeps a live stream's latency near a configured target by switching between two coroutine loops
 * on one main scope, driven by player events registered in init. While playing, a 25 ms loop
 * tracks drift from non-1x speed, corrects the error against the target and checks the DVR window;
 * while paused, stalled or after a time shift, a 100 ms loop records the current latency as
 * latencyOffset. latencyOffset and the seeking flag are the state shared by the listeners, both
 * loops and the sync corrections. addListener must run before any Play, Paused or stall event, and
 * dispose cancels the scope and unregisters every listener.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.buffer.BufferHealthChecker
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getWindowOrNull
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.scope.Clock
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.PlaybackStateStore
import com.google.android.exoplayer2.C
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

class LiveLatencyController(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment,
    private val bufferGuard: BufferHealthChecker,
    private val exoPlayer: PlayerEngine,
    private val timeProvider: Clock,
    private val liveEdgeProvider: LiveTimeInfo,
) : LowLatencyController {
    /**
     * Set only by addListener; the Play, Paused and stall listeners and the adjust loop read it,
     * so an earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var playbackService: PlaybackService

    /**
     * Both jobs are launched here, so cancelling this scope in dispose stops them together.
     */
    private val scope = scopeProvider.createMainScope()
    private var speedOffset: Double = 0.0

    /**
     * Latency in seconds to hold; -1 means none is recorded, and applyLatencyCorrection then falls
     * back to the config's targetLatency.
     */
    private var latencyOffset: Double = -1.0
    /**
     * Raised when applySyncCorrection seeks, so the TimeShift event caused by that seek is
     * consumed without overwriting latencyOffset.
     */
    private var seeking = false
    private var disposed = false
    private var lastTickTime = -1L
    private var latencyAdjustJob: Job? = null
    private var targetLatencyJob: Job? = null

    /**
     * Read from the player config in resetLatencyState; the setters create one on demand when it
     * is null.
     */
    private var lowLatencyConfig: LowLatencyConfig? = null

    private val onPlayListener = { _: PlayerEvent.Play ->
        if (!disposed) {
            // Playing replaces the idle recording loop with the correction loop.
            targetLatencyJob?.cancel()
            if (playbackService.isLive) {
                startLatencyAdjustJob()
            }
        }
    }

    private val onPausedListener = { _: PlayerEvent.Paused ->
        if (!disposed) {
            // Correction stops while paused; the idle loop then records the latency the user left
            // it at.
            latencyAdjustJob?.cancel()
            if (playbackService.isLive) {
                startTargetLatencyJob()
            }
        }
    }

    private val onStallStartedListener = { _: PlayerEvent.StallStarted ->
        if (!disposed) {
            if (playbackService.isLive) {
                // The adjust loop is not cancelled here, so during a stall both loops run.
                startTargetLatencyJob()
            }
        }
    }

    private val onStallEndedListener = { _: PlayerEvent.StallEnded ->
        if (!disposed) {
            if (playbackService.isLive && isPlaying()) {
                // Only the idle loop is stopped; the adjust loop kept running through the stall.
                targetLatencyJob?.cancel()
            }
        }
    }

    private val onTimeShiftListener = { event: PlayerEvent.TimeShift ->
        if (!disposed) {
            startTargetLatencyJob()
            // A user time shift to target t adopts -t as the latency to keep, e.g. shifting to
            // -8.0 stores 8.0 seconds.
            if (seeking) {
                seeking = false
            } else {
                setLatencyOffset(-event.target)
            }
        }
    }

    private val onPlaylistTransitionListener = { _: PlayerEvent.PlaylistTransition ->
        if (!disposed) {
            // Only the config and speedOffset are refreshed; latencyOffset and running jobs are
            // kept.
            resetLatencyState()
        }
    }

    init {
        // The config is loaded before any listener is registered, so the first event already sees
        // it.
        resetLatencyState()
        eventEmitter.on(PlayerEvent.Play::class, onPlayListener)
        eventEmitter.on(PlayerEvent.Paused::class, onPausedListener)
        eventEmitter.on(PlayerEvent.StallStarted::class, onStallStartedListener)
        eventEmitter.on(PlayerEvent.StallEnded::class, onStallEndedListener)
        eventEmitter.on(PlayerEvent.TimeShift::class, onTimeShiftListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, onPlaylistTransitionListener)
    }

    private fun startLatencyAdjustJob() {
        // Cancelling first keeps at most one adjust loop; drift is updated before correcting so
        // the error uses the newest offset.
        latencyAdjustJob?.cancel()
        latencyAdjustJob = scope.launch {
            while (isActive) {
                if (playbackService.isLive) {
                    updatePlaybackDrift()
                    applyLatencyCorrection()
                    handleDvrWindowExceeded()
                }
                delay(25)
            }
        }
    }

    private fun startTargetLatencyJob() {
        targetLatencyJob?.cancel()
        targetLatencyJob = scope.launch {
            while (isActive) {
                if (!isPlaying()) {
                    // While not playing, the latency drifts as the live edge moves on, so the
                    // current one is stored again every 100 ms.
                    setLatencyOffset(-liveEdgeProvider.liveOffset)
                }
                if (handleDvrWindowExceeded()) {
                    setLatencyOffset(0.0)
                    // This cancels the launched coroutine itself; the loop ends at the following
                    // delay with a CancellationException.
                    cancel()
                }
                delay(100)
            }
        }
    }

    /**
     * Reads the player state from the store, not the coroutine's active flag.
     */
    private fun isPlaying() = store.playbackState.playerState().value.isActive()

    private fun handleDvrWindowExceeded(): Boolean {
        val livedur = isDvrWindowExceeded()

        if (livedur) {
            // Called on every tick of either loop, so the event is emitted on each tick where the
            // check holds.
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
            return true
        }

        return false
    }

    /**
     * Apply the latency correction based on the current error.
     */
    private fun applyLatencyCorrection() {
        val lowLatencyConfig = lowLatencyConfig ?: return
        // Desired minus actual latency: with target 3.0 and latency 5.0 the error is -2.0, which
        // takes the catch-up branch.
        val error = (latencyOffset.takeIf { it >= 0 } ?: lowLatencyConfig.targetLatency) - latency
        val applied = applyCorrection(error, lowLatencyConfig)
        if (!applied) {
            playbackService.setVolume(0f)
        }
    }

    private fun fetchLowLatencyConfig(): LowLatencyConfig? = configService.playerConfig.liveConfig.lowLatencyConfig

    private fun isDvrWindowExceeded(): Boolean {
        // Duration of the first timeline window in seconds; without a window the check reports
        // false.
        val duration = getWindowOrNull(exoPlayer.getCurrentTimeline(), 0)?.durationMs?.toSecondsDouble() ?: return false
        val currentPosition = (exoPlayer.getCurrentPosition().toSecondsDouble() + configService.timeoutSeconds)

        return currentPosition < (duration + maxTimeShift)
    }

    private fun resetLatencyState() {
        speedOffset = 0.0
        lowLatencyConfig = fetchLowLatencyConfig()
    }

    override fun dispose() {
        disposed = true
        scope.cancel()
        eventEmitter.off(onPlayListener)
        eventEmitter.off(onPausedListener)
        eventEmitter.off(onStallStartedListener)
        eventEmitter.off(onStallEndedListener)
        eventEmitter.off(onTimeShiftListener)
        eventEmitter.off(onPlaylistTransitionListener)
        liveEdgeProvider.dispose()
    }

    override val catchupConfig: LowLatencySynchronizationConfig?
        get() = lowLatencyConfig?.catchupConfig

    override val duration: Double
        get() {
            if (playbackService.isLive) {
                return Double.POSITIVE_INFINITY
            }
            // Non-live duration in seconds, or -1 when the engine reports TIME_UNSET.
            return exoPlayer.getDuration().takeIf { it != C.TIME_UNSET }?.toSecondsDouble() ?: -1.0
        }

    override val fallbackConfig: LowLatencySynchronizationConfig?
        get() = lowLatencyConfig?.fallbackConfig

    override val latency: Double
        get() = -liveEdgeProvider.liveOffset

    override val maxTimeShift: Double
        get() = liveEdgeProvider.maxTimeShift

    override var targetLatency: Double
        get() = lowLatencyConfig?.targetLatency ?: -1.0
        set(targetLatency) {
            // Changes the existing config in place, or creates one holding only the target.
            lowLatencyConfig?.run { this.targetLatency = targetLatency } ?: run {
                lowLatencyConfig = LowLatencyConfig(targetLatency)
            }
        }

    override val timeShift: Double
        get() = maxOf(TimeShiftThreshold.applyTimeShiftThreshold(liveEdgeProvider.liveOffset), maxTimeShift)

    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            // A config with defaults is created on demand so the sync setting always has a holder.
            lowLatencyConfig = LowLatencyConfig()
        }
        lowLatencyConfig!!.catchupConfig = catchupConfig
    }

    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }
        lowLatencyConfig!!.fallbackConfig = fallbackConfig
    }

    /**
     * Every write of latencyOffset after construction passes through here.
     */
    private fun setLatencyOffset(offset: Double) {
        // equals() tells -0.0 from 0.0, so only a positive zero resets the offset
        latencyOffset = offset.takeIf { !offset.equals(0.0) } ?: -1.0
    }

    private fun updatePlaybackDrift() {
        // At speed s over d seconds the latency changes by d(1 - s): at 1.2x over 25 ms the offset
        // falls by 0.005 seconds.
        val currentTime = timeProvider.currentTime
        val deltaTime = currentTime - lastTickTime
        lastTickTime = currentTime

        // Ticks that are too far apart are not accounted for.
        if (deltaTime > 75) {
            // Gaps over 75 ms, three loop periods, are dropped, e.g. the first tick after a loop
            // restart.
            return
        }

        // In 1x normal playback speed, nothing should be accommodated.
        val playbackSpeed = playbackService.playbackSpeed
        if (playbackSpeed == 1.0f) {
            return
        }

        val deltaSeconds = deltaTime.toSecondsDouble()
        setLatencyOffset(latencyOffset + deltaSeconds - playbackSpeed * deltaSeconds)
    }

    override val playbackRate: Double
        get() = liveEdgeProvider.liveEdgeTime

    override fun addListener(playbackService: PlaybackService) {
        // Stores the service the listeners and loops drive; call it before events arrive.
        this.playbackService = playbackService
    }

    private fun applyCorrection(error: Double, lowLatencyConfig: LowLatencyConfig): Boolean = when {
        /**
         * Negative error means the current player position is lower than the target latency, and
         * therefore it's necessary to increase the playback rate to catch up to the target latency.
         */
        error < 0.0 -> {
            // Catching up only goes ahead with enough forward buffer, otherwise nothing is
            // applied.
            if (bufferGuard.hasSufficientForwardBuffer()) {
                applySyncCorrection(error, lowLatencyConfig.catchupConfig, lowLatencyConfig)
            } else {
                false
            }
        }

        /**
         * Positive error means the current player position is higher than the target latency, and
         * therefore it's necessary to decrease the playback rate.
         */
        error > 0.0 -> applySyncCorrection(error, lowLatencyConfig.fallbackConfig, lowLatencyConfig)

        else -> false
    }

    private fun applySyncCorrection(
        error: Double,
        syncConfiguration: LowLatencySynchronizationConfig,
        lowLatencyConfig: LowLatencyConfig,
    ): Boolean {
        val absoluteError = abs(error)
        // With playbackRateThreshold 0.5 and seekThreshold 5, an error of -7 seeks, -1 takes the
        // rate branch and -0.3 applies nothing.
        val hasSmallCrossedThreshold = syncConfiguration.playbackRateThreshold < absoluteError
        val hasBigCrossedThreshold = syncConfiguration.seekThreshold < absoluteError
        return when {
            hasBigCrossedThreshold -> {
                // The flag is raised before timeShift so the TimeShift event it triggers finds it
                // set.
                seeking = true
                playbackService.timeShift(-lowLatencyConfig.targetLatency)
                true
            }
            hasSmallCrossedThreshold -> {
                playbackService.setVolume(syncConfiguration.playbackRate)
                true
            }
            else -> false
        }
    }
}
