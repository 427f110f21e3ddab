/*
 * Controls playback on a player engine and turns engine callbacks into player events and errors.
 * Play, pause, speed and seek mode go straight to the engine. Seeks go to the seek listener or the
 * time-shift listener. Two listeners, registered in init, send engine errors by type to
 * source-level or player-level error emission, sum dropped frames and report video size changes. A
 * DvrWindowExceeded subscription sets a flag that triggers a time shift to 0, either at once while
 * playback is active or on the next play(). dispose cancels the scope, detaches everything and
 * sets a flag that makes later error and DVR callbacks return early.
 */
package com.bitmovin.player.core

import android.media.MediaCodec
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.diagnostics.ExceptionUtils
import com.bitmovin.player.diagnostics.PlayerErrorEmitter
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getSourceIdForPeriod
import com.bitmovin.player.state.PlaybackState
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.play
import com.bitmovin.player.time.PlaybackListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.cancel

class PlaybackServiceImpl(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment,
    private val deficiencyService: PlayerErrorEmitter,
    private val exoPlayer: PlayerEngine,
    private val sourceProvider: SourceStore,
    private val timeShiftService: PlaybackTimeListener,
    private val seekService: PlaybackListener,
) : PlaybackService {
    /**
     * Scope owned by this service; dispose cancels it.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * Set by a DvrWindowExceeded event; while true, play() time-shifts to 0. restartAfterDvr,
     * seekTo and resetState clear it.
     */
    private var dvrWindowExceeded = false

    // When not 0, this speed is applied to the player instead of the requested playback speed.
    private var speedOverride = 0f
    /**
     * Running total over all analytics callbacks; only resetState sets it back to 0.
     */
    private var droppedFrames = 0
    private var seekPending = false
    /**
     * Set last in dispose; onPlayerError and onDvrWindowExceeded check it and return early.
     */
    private var disposed = false
    /**
     * Read from the store on every access, so it is never a stale copy.
     */
    private val playbackState: PlaybackState
        get() = store.playbackState.playback.value

    // Playback speed requested through setPlaybackSpeed.
    private var speed: Float = 1f

    private val playerListener = object : Player.Listener {
        // Resolves the failing media period to its source through the current timeline; returns
        // null when the exception carries no period.
        private fun sourceIdOf(e: ExoPlaybackException): String? {
            val currentTimeline = exoPlayer.currentTimeline
            val mediaPeriodId = e.mediaPeriodId ?: return null
            return currentTimeline.getSourceIdForPeriod(mediaPeriodId)
        }

        // DRM failures are reported on the owning source rather than the player. Expired keys map
        // to DrmKeyExpired and every other crypto error code to DrmGeneral. Nothing is emitted if
        // the source id or source can't be resolved.
        private fun handleDrmError(e: ExoPlaybackException, drmException: MediaCodec.CryptoException) {
            val sourceId = sourceIdOf(e) ?: return
            val sourceInfo = sourceProvider.getSourceById(sourceId)?.sourceInfo ?: return
            when (drmException.errorCode) {
                MediaCodec.CryptoException.ERROR_KEY_EXPIRED ->
                    sourceInfo.emitError(SourceErrorCode.DrmKeyExpired, drmException, drmException.message ?: "")
                else ->
                    sourceInfo.emitError(SourceErrorCode.DrmGeneral, drmException, drmException.message ?: "")
            }
        }

        private fun handleRendererError(e: ExoPlaybackException) {
            // Only a CryptoException at the root of the renderer failure counts as DRM; any other
            // root cause becomes a General player error.
            val cause = ExceptionUtils.rootCause(e.rendererException)
            when (cause) {
                is MediaCodec.CryptoException -> handleDrmError(e, cause)
                else ->
                    deficiencyService.emitError(PlayerErrorCode.General, cause, cause.message ?: "")
            }
        }

        private fun handleSourceError(e: ExoPlaybackException) {
            val sourceId = sourceIdOf(e) ?: return
            val cause = ExceptionUtils.rootCause(e)
            // The emitted throwable is sourceException, while the message comes from the root
            // cause of the whole exception.
            sourceProvider.getSourceById(sourceId)?.sourceInfo?.emitError(
                SourceErrorCode.General,
                e.sourceException,
                cause.message ?: "",
            )
        }

        private fun handleUnexpectedError(e: ExoPlaybackException) {
            val cause = ExceptionUtils.rootCause(e.unexpectedException)
            // Passes the unexpected exception itself but takes the message from its root cause.
            deficiencyService.emitError(PlayerErrorCode.General, e.unexpectedException, cause.message ?: "")
        }

        override fun onPlayerError(error: PlaybackException) {
            if (disposed) {
                return
            }
            // Other PlaybackException subclasses are ignored, and so is any type value not listed
            // below.
            val exoPlaybackException = error as? ExoPlaybackException ?: return
            when (exoPlaybackException.type) {
                ExoPlaybackException.TYPE_SOURCE -> handleSourceError(exoPlaybackException)
                ExoPlaybackException.TYPE_RENDERER -> handleRendererError(exoPlaybackException)
                ExoPlaybackException.TYPE_UNEXPECTED -> handleUnexpectedError(exoPlaybackException)
            }
        }

        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            // Adds this batch to the running total; the event itself carries only this batch's
            // count, with elapsed milliseconds converted to seconds.
            this@PlaybackServiceImpl.droppedFrames += droppedFrames
            eventEmitter.emit(PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedMs.toSecondsDouble()))
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            // Display aspect ratio corrected for non-square pixels: 720x576 with pixel ratio 16/15
            // gives 720*1.0667/576 ≈ 1.33, and 1280x720 with ratio 1 gives ≈ 1.78. A zero height
            // would divide by zero, so it falls back to 1.
            val aspectRatio = when {
                videoSize.height == 0 -> 1f
                else -> videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
            }

            eventEmitter.emit(PlayerEvent.VideoSizeChanged(videoSize.width, videoSize.height, aspectRatio))
        }
    }

    private fun resetState() {
        droppedFrames = 0
        dvrWindowExceeded = false
        seekPending = false
    }

    private fun restartAfterDvr() {
        dvrWindowExceeded = false

        // Goes through seekTo with allowPlayback = true, which also clears the flag.
        timeShift(0.0)
    }

    private fun onDvrWindowExceeded(dvrWindowExceeded: PlayerEvent.DvrWindowExceeded) {
        if (disposed) {
            return
        }

        this.dvrWindowExceeded = true
        // When playback isn't active, the flag stays set and play() performs the restart instead.
        if (playbackState.isActive) {
            restartAfterDvr()
        }
    }

    private fun doSeek(
        source: PlayerSource,
        time: Double,
        allowPlayback: Boolean,
    ) {
        seekService.onUpdate(source, time, allowPlayback)
    }

    init {
        // Subscribes before the listeners are attached; resetState starts the counters and flags
        // from zero.
        eventEmitter.on(PlayerEvent.DvrWindowExceeded::class, ::onDvrWindowExceeded)
        resetState()
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        scope.cancel()
        // The handler is removed by the same function reference it was registered with.
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        disposed = true
    }

    override fun getPlaybackSpeed(): Float = speed

    override fun isLive(): Boolean = exoPlayer.isCurrentWindowLive()

    override fun pause() {
        exoPlayer.setPlayWhenReady(false)
    }

    override fun play() {
        exoPlayer.setPlayWhenReady(true)

        // Resumes first, then jumps to time-shift 0 if a DVR overflow arrived while playback was
        // not active.
        if (dvrWindowExceeded) {
            restartAfterDvr()
        }
    }

    override fun stopPlayback() {
        // LastSource replay mode rewinds to the last source, any other mode to the first; an empty
        // source list makes first()/last() throw. The seek disallows playback, then the play
        // helper updates the store and emits through the emitter.
        val source = when (configService.playlistOptions.replayMode) {
            ReplayMode.LastSource -> sourceProvider.sources.last()
            else -> sourceProvider.sources.first()
        }
        doSeek(source, 0.0, allowPlayback = false)
        play(store, eventEmitter)
    }

    fun getDroppedFrames(): Int {
        return droppedFrames
    }

    override fun seek(time: Double) {
        // Seeking resumes playback unless playback has already finished.
        seekRelative(time, playbackState != PlaybackState.Finished)
    }

    override fun setPlaybackSpeed(speed: Float) {
        // Only positive speeds are accepted.
        if (speed <= 0) return

        // Stored even while an override is active, so removing the override restores it: with
        // override 2, setPlaybackSpeed(1.5) keeps playing at 2, and setSpeedOverride(0) then
        // applies 1.5.
        this.speed = speed

        // While a speed override is active, the player keeps the override speed.
        if (speedOverride == 0f) {
            // Reuses the current pitch so only the speed changes.
            exoPlayer.setPlaybackParameters(PlaybackParameters(speed, exoPlayer.getPlaybackParameters().pitch))
        }
    }

    override fun timeShift(time: Double) {
        seekTo(time, allowPlayback = true)
    }

    override fun seekRelative(time: Double, allowPlayback: Boolean) {
        doSeek(sourceProvider.currentSource, time, allowPlayback)
    }

    override fun seekTo(time: Double, allowPlayback: Boolean) {
        // Delegates to the time-shift listener and drops any pending DVR restart.
        timeShiftService.onSeek(time, allowPlayback)
        dvrWindowExceeded = false
    }

    override fun seekInSource(
        source: PlayerSource,
        time: Double,
    ) {
        doSeek(source, time, playbackState != PlaybackState.Finished)
    }

    fun setSpeedOverride(speedOverride: Float) {
        // Negative values are ignored; a positive value replaces the playing speed and keeps the
        // current pitch.
        if (speedOverride >= 0) {
            this.speedOverride = speedOverride

            // 0 removes the override and restores the requested playback speed.
            if (speedOverride == 0f) {
                exoPlayer.setPlaybackParameters(PlaybackParameters(getPlaybackSpeed(), exoPlayer.getPlaybackParameters().pitch))
            } else {
                exoPlayer.setPlaybackParameters(PlaybackParameters(this.speedOverride, exoPlayer.getPlaybackParameters().pitch))
            }
        }
    }

    override fun setSeekMode(mode: SeekMode) {
        // Maps each SeekMode one-to-one onto the engine's seek parameter presets.
        val exoPlayerSeekMode = when (mode) {
            SeekMode.Exact -> SeekParameters.EXACT
            SeekMode.NextSync -> SeekParameters.NEXT_SYNC
            SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
            SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
        }
        exoPlayer.setSeekParameters(exoPlayerSeekMode)
    }
}
