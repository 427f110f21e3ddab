/*
 * Connects playback events to a per-source EventSchedule of MetadataHolder entries and emits each
 * due entry as a PlayerEvent.Metadata. A MetadataEventRelay is registered on the PlayerEngine, and
 * this class subscribes to playlist, playing, seek, time-shift, finished and time-changed events.
 * Seek and TimeShift disable the current schedule. Seeked, TimeShifted and a Playing that arrives
 * while canUpdate is true re-enable it and seek it to the playback position, while TimeChanged
 * advances it on the main scope. The canUpdate flag is shared state: transitions and
 * PlaybackFinished set it, and applySeekTarget clears it.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.InternalSource
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.EventSchedule
import com.bitmovin.player.scope.secondsToMillis
import com.bitmovin.player.state.PlaybackStateStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Relays metadata events to the EventEmitter.
 */
internal class DefaultMetadataService(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
    private val exoPlayer: PlayerEngine
) : MetadataEventListener {
    /**
     * Built from the same collaborators and registered on the engine in init, so dispose must
     * remove it from the engine and dispose it.
     */
    private val metadataListener = MetadataEventRelay(scopeProvider, store, sourceProvider, eventEmitter, exoPlayer)
    /**
     * Used only to launch TimeChanged advances, which stop once dispose cancels it.
     */
    private val scope = scopeProvider.createMainScope()

    /**
     * Whether the next Playing event should sync the metadata schedule to the playback position.
     */
    private var canUpdate = true

    /**
     * swapMetadataSource with a null previous only attaches emitMetadata to the current schedule
     * and enables it, if one exists.
     */
    init {
        // Register ourselves as a listener to the ExoPlayer events that we care about!
        exoPlayer.addListener(metadataListener)
        exoPlayer.addMetadataListener(metadataListener)
        // Make sure our schedule is started right away
        swapMetadataSource(null, getCurrentMetadataSource())

        // Handlers are bound function references, and dispose unsubscribes them with equal
        // references built from the same receiver and function.
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.TimeShifted::class, ::onTimeShifted)
        eventEmitter.on(PlayerEvent.TimeShift::class, ::onTimeShift)
        eventEmitter.on(PlayerEvent.Seeked::class, ::onSeeked)
        eventEmitter.on(PlayerEvent.Seek::class, ::onSeek)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
    }

    /**
     * Every handler calls this afresh rather than caching the result, and it yields null when
     * sourceProvider.removeCurrentSource() does.
     */
    private fun getCurrentMetadataSource(): EventSchedule<MetadataHolder>? {
        return sourceProvider.removeCurrentSource()?.playbackObservable
    }

    private fun disableCurrentMetadataSource() {
        getCurrentMetadataSource()?.disable()
    }

    override fun dispose() {
        // Clean up all of our subscriptions and listeners
        metadataListener.dispose()
        scope.cancel()
        exoPlayer.removeMetadataListener(metadataListener)
        exoPlayer.removeListener(metadataListener)

        eventEmitter.off(::onPlaylistTransition)
        eventEmitter.off(::onPlaying)
        eventEmitter.off(::onTimeShifted)
        eventEmitter.off(::onTimeShift)
        eventEmitter.off(::onSeeked)
        eventEmitter.off(::onSeek)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onTimeChanged)
    }

    /**
     * Serves as the schedule listener once swapMetadataSource installs it, and each call emits one
     * Metadata event from the holder's metadata and type.
     */
    private fun emitMetadata(time: Long, metadataHolder: MetadataHolder) {
        eventEmitter.emit(PlayerEvent.Metadata(metadataHolder.metadata, metadataHolder.type))
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        // Both playlist entries must be InternalSource, or the cast throws ClassCastException.
        val previous = (event.from as InternalSource).playbackObservable
        val current = (event.to as InternalSource).playbackObservable
        swapMetadataSource(previous, current)
        canUpdate = true
        metadataListener.clearStartTimes()
    }

    /**
     * The listener is cleared before reset, so the previous schedule no longer emits through this
     * service.
     */
    private fun swapMetadataSource(
        previous: EventSchedule<MetadataHolder>?,
        current: EventSchedule<MetadataHolder>?
    ) {
        previous?.apply {
            setListener(null)
            reset()
        }
        current?.apply {
            setListener(::emitMetadata)
            enable()
        }
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        // Because applySeekTarget clears the flag, later Playing events such as resumes leave the
        // schedule untouched.
        if (!canUpdate) return
        applySeekTarget(event.time)
    }

    private fun onSeek(event: PlayerEvent.Seek) {
        // Disabling during the jump keeps the schedule from firing entries until Seeked re-enables
        // it.
        disableCurrentMetadataSource()
    }

    private fun onTimeShift(event: PlayerEvent.TimeShift) {
        disableCurrentMetadataSource()
    }

    private fun onSeeked(event: PlayerEvent.Seeked) {
        // The position comes from the state store rather than from the event.
        applySeekTarget(store.playbackState.currentTime.value)
    }

    private fun onTimeShifted(event: PlayerEvent.TimeShifted) {
        applySeekTarget(store.playbackState.currentTime.value)
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        // The reset schedule is resynced by the next Playing because canUpdate is set again.
        getCurrentMetadataSource()?.reset()
        canUpdate = true
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        getCurrentMetadataSource()?.apply {
            scope.launch {
                // The advance runs in the main scope after this handler returns, with event.time
                // converted from seconds to milliseconds.
                advanceTo(event.time.secondsToMillis())
            }
        }
    }

    /**
     * A null target only re-enables the schedule, while a known target also seeks it, converted to
     * milliseconds.
     */
    private fun applySeekTarget(seekTarget: Double?) {
        canUpdate = false
        if (seekTarget == null) {
            getCurrentMetadataSource()?.enable()
        } else {
            getCurrentMetadataSource()?.enable()
            getCurrentMetadataSource()?.seekTo(seekTarget.secondsToMillis())
        }
    }
}
