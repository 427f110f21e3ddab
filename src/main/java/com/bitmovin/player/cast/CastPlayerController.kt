/*
 * Mirrors the current cast session's RemoteMediaClient into a PlayerState and republishes it as
 * private cast events. On CastStarted, a progress listener (500 ms interval) and a status callback
 * are re-attached to the remote client. Progress ticks update the current time. Status updates
 * also refresh the available and active audio and subtitle tracks and pass the client to the
 * playlist aggregator. CastStopped resets the state, attach and detach are posted to mainHandler,
 * and subscriptions are forwarded to the private event emitter.
 */
package com.bitmovin.player.cast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.events.EventSubscribable
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.TimedEventListener
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.utils.runOnHandler
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.reflect.KClass

public class CastPlayerController (
    private val castContext: CastContext,
    private val playlistStateAggregator: RemoteMediaClientListener,
    private val eventEmitter: PlayerEventEmitter,
    private val publicEventEmitter: PlayerEventEmitter,
    private val mainHandler: Handler
) : Disposable, EventSubscribable<PrivateCastEvent> {

    /**
     * Checked by the progress listener, the queue and status callbacks and onCastStarted, because
     * detaching is posted to the handler and callbacks can still arrive before it runs.
     */
    private var disposed: Boolean = false
    /**
     * Replaced with a new instance by updateState and reset rather than mutated; getPlayerState
     * returns whichever instance is current.
     */
    private var playerState: PlayerState = PlayerState()

    /**
     * The progress position is passed as currentTime, so it overrides the time carried in the
     * media status.
     */
    @JvmField
    internal val progressListener: RemoteMediaClient.ProgressListener =
        RemoteMediaClient.ProgressListener { progressMs, _ ->
            castContext.takeUnless { disposed }?.remoteMediaClient?.let { remoteMediaClient ->
                updateState(remoteMediaClient, progressMs.toSecondsDouble())
                // Emitted after updateState, so listeners receive the state that includes this
                // tick's time.
                eventEmitter.emit(PrivateCastEvent.PlayerState(playerState))
            }
        }
    /**
     * Media errors become public warnings; queue and status updates refresh the playlist
     * aggregator.
     */
    private val mediaClientCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        override fun onMediaError(error: MediaError) {
            emitRemoteError(publicEventEmitter, error)
        }

        override fun onQueueStatusUpdated() {
            if (disposed) {
                return
            }

            val remoteMediaClient = castContext.remoteMediaClient

            // The client is passed even when null, e.g. after the session has gone.
            playlistStateAggregator.setRemoteMediaClient(remoteMediaClient)
        }

        override fun onStatusUpdated() {
            if (disposed) {
                return
            }

            val remoteMediaClient = castContext.remoteMediaClient

            playlistStateAggregator.setRemoteMediaClient(remoteMediaClient)

            // With no client there are no tracks or status to read, once the aggregator has been
            // updated.
            if (remoteMediaClient == null) {
                return
            }

            val availableAudioTracks = remoteMediaClient.availableAudioTracks
            eventEmitter.emit(PrivateCastEvent.GetAvailableAudio(availableAudioTracks.toTypedArray()))

            val availableSubtitleTracks = remoteMediaClient.availableSubtitleTracks
            eventEmitter.emit(PrivateCastEvent.GetAvailableSubtitles(availableSubtitleTracks.toTypedArray()))

            // currentTime is left null here, so the media status's own time is used.
            updateState(
                remoteMediaClient,
                activeSubtitleTrack = remoteMediaClient.mediaStatus.findActiveSubtitleTrack(availableSubtitleTracks),
                activeAudioTrack = remoteMediaClient.mediaStatus.findActiveAudioTrack(availableAudioTracks)
            )

            eventEmitter.emit(PrivateCastEvent.PlayerState(getPlayerState()))
        }
    }

    private val privateEventEmitter: EventSubscribable<PrivateCastEvent>

    init {
        // Subscriptions made on this controller go to the same emitter the private events are
        // emitted on.
        privateEventEmitter = eventEmitter as EventSubscribable<PrivateCastEvent>

        publicEventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        publicEventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)

        // Attaches to whichever session is current when the posted block runs; if there is none,
        // nothing is attached until CastStarted.
        mainHandler.runOnHandler {
            attachListeners()
        }
    }

    override fun <E : PrivateCastEvent> subscribe(eventClass: Class<E>, eventListener: TimedEventListener<E>) {
        privateEventEmitter.subscribe(eventClass, eventListener)
    }

    override fun <E : PrivateCastEvent> subscribeAction(eventClass: KClass<E>, action: (E) -> Unit) {
        privateEventEmitter.subscribeAction(eventClass, action)
    }

    override fun <E : PrivateCastEvent> subscribeAll(listener: TimedEventListener<E>) {
        privateEventEmitter.subscribeAll(listener)
    }

    override fun <E : PrivateCastEvent> subscribeAllAction(action: (E) -> Unit) {
        privateEventEmitter.subscribeAllAction(action)
    }

    override fun dispose() {
        // Set before the posted detach, so callbacks arriving in between return early.
        disposed = true

        publicEventEmitter.off<PlayerEvent.CastStarted>(::onCastStarted)
        publicEventEmitter.off<PlayerEvent.CastStopped>(::onCastStopped)

        mainHandler.runOnHandler {
            detachListeners()
        }
    }

    internal fun getPlayerState(): PlayerState {
        return playerState
    }

    /**
     * Clears both the cached state and the playlist aggregator, so stale values do not carry over
     * into the next cast session.
     */
    internal fun reset() {
        synchronized(playerState) {
            playerState = PlayerState()
            playlistStateAggregator.reset()
        }
    }

    /**
     * A null currentTime falls back to the media status time, and null tracks keep the previously
     * stored tracks.
     */
    internal fun updateState(
        remoteMediaClient: RemoteMediaClient,
        currentTime: Double? = null,
        activeSubtitleTrack: SubtitleTrack? = null,
        activeAudioTrack: AudioTrack? = null
    ) {
        synchronized(playerState) {
            playerState = playerState.updateState(
                remoteMediaClient.getMediaStatus(),
                activeSubtitleTrack,
                activeAudioTrack,
                currentTime
            )
        }
    }

    private fun attachListeners() {
        val currentCastSession = castContext.sessionManager.currentCastSession

        currentCastSession?.remoteMediaClient?.apply {
            // Progress updates arrive roughly every 500 ms while media plays.
            addProgressListener(progressListener, 500)
            registerCallback(mediaClientCallback)
        }
    }

    private fun detachListeners() {
        val currentCastSession = castContext.sessionManager.currentCastSession

        currentCastSession?.remoteMediaClient?.apply {
            removeProgressListener(progressListener)
            unregisterCallback(mediaClientCallback)
        }
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        if (disposed) {
            return
        }

        val remoteMediaClient = castContext.remoteMediaClient

        if (remoteMediaClient != null) {
            // Removing first means a repeated CastStarted for the same client does not register
            // the listener and callback twice.
            remoteMediaClient.removeProgressListener(progressListener)
            remoteMediaClient.unregisterCallback(mediaClientCallback)
            remoteMediaClient.addProgressListener(progressListener, 500)
            remoteMediaClient.registerCallback(mediaClientCallback)

            playlistStateAggregator.setRemoteMediaClient(remoteMediaClient)
        } else {
            // Without a remote client nothing can be attached, so a warning is emitted instead.
            publicEventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.General,
                    "Could not attach listeners to remote media client."
                )
            )
        }
    }

    /**
     * Discards all cached remote state when casting stops.
     */
    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        reset()
    }
}
