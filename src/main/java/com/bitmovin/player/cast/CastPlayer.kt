/*
 * Sends playback commands for the connected Cast session to its RemoteMediaClient: live time
 * shifting, playback rate, audio and subtitle selection, and seeking or switching sources. Each
 * command is posted to the main handler and is dropped without notice when there is no connected
 * session or no media client. Live and playing checks read the state held by CastPlayerController,
 * which also receives every PrivateCastEvent subscription. Source switches map a Source to a cast
 * queue item id through CastSourceMapper and emit a warning when no id is found.
 */
package com.bitmovin.player.cast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.core.deltaFromNow
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.events.EventSubscribable
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.TimedEventListener
import com.bitmovin.player.scope.roundSeconds
import com.bitmovin.player.utils.runOnHandler
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import org.json.JSONObject
import kotlin.reflect.KClass

internal class CastPlayer(
    private val castContext: CastContext,
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
    private val cafStateConverter: CastPlayerController,
    private val castSourcesMapper: CastSourceMapper,
) : CastPlayerApi,
    EventSubscribable<PrivateCastEvent> by cafStateConverter {
    /**
     * Set by dispose and checked before work is posted, not inside the posted blocks, so a block
     * already queued still runs.
     */
    private var disposed = false

    override fun timeShift(target: Double) {
        if (disposed) return

        // Time shifting applies only to live playback; otherwise the call returns without effect.
        if (!cafStateConverter.playerState.isLive()) {
            return
        }

        // A positive target goes through deltaFromNow first, while zero or negative values are
        // used directly as the offset.
        val actualTarget = if (target > 0.0) deltaFromNow(target) else target

        mainHandler.runOnHandler {
            val session = castContext.sessionManager.currentCastSession.takeIf { it?.isConnected == true } ?: return@runOnHandler
            val mediaClient = session.remoteMediaClient ?: return@runOnHandler

            // The offset, after roundSeconds, is added to the approximate end of the live seekable
            // range, so an offset of -30 seeks that far behind the range end.
            val newPosition = mediaClient.approximateLiveSeekableRangeEnd + actualTarget.roundSeconds()
            // An offset of exactly 0 also sets seek-to-infinite, which asks the receiver to go to
            // the live edge rather than to the computed position.
            val seekOptions = MediaSeekOptions.Builder()
                .setPosition(newPosition)
                .setIsSeekToInfinite(actualTarget == 0.0)
                .build()

            mediaClient.seek(seekOptions)
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (disposed) return

        mainHandler.runOnHandler {
            val session = castContext.sessionManager.currentCastSession.takeIf { it?.isConnected == true } ?: return@runOnHandler
            val mediaClient = session.remoteMediaClient ?: return@runOnHandler
            mediaClient.setPlaybackRate(speed.toDouble())
        }
    }

    override fun setAudio(trackIdentifier: String?) {
        if (disposed) return

        applyTrackSelection(trackIdentifier, AudioTracksSelector)
    }

    override fun setSubtitle(trackIdentifier: String?) {
        if (disposed) return

        applyTrackSelection(trackIdentifier, SubtitleTracksSelector)
    }

    /**
     * Rebuilds the whole active track id list, because setActiveMediaTracks replaces it: ids of
     * other track types stay, every id of the selected type is dropped, and the requested id is
     * added.
     */
    private fun applyTrackSelection(
        trackIdentifier: String?,
        allSelectableTracks: (MediaStatus?) -> List<MediaTrack>,
    ) {
        mainHandler.runOnHandler {
            val session = castContext.sessionManager.currentCastSession.takeIf { it?.isConnected == true } ?: return@runOnHandler
            val mediaClient = session.remoteMediaClient ?: return@runOnHandler

            val availableTrackIds = allSelectableTracks(mediaClient.mediaStatus).map { it.id }

            // Keep active tracks of other types, replace those of the selectable type
            val trackIds =
                mediaClient.mediaStatus?.activeTrackIds?.filter { it !in availableTrackIds }?.toMutableList()
                    ?: arrayListOf()

            // A null or non-numeric identifier adds nothing and leaves no track of this type
            // active; e.g. active [1, 5], audio ids [1, 2] and request "2" give [5, 2].
            trackIdentifier?.toLongOrNull()?.let { trackIds += it }
            mediaClient.setActiveMediaTracks(trackIds.toLongArray())
        }
    }

    /**
     * Subscriptions are forwarded to the converter, so listeners receive the events it emits.
     */
    override fun <E : PrivateCastEvent> subscribe(eventListener: TimedEventListener<E>) {
        cafStateConverter.subscribe(eventListener)
    }

    override fun <E : PrivateCastEvent> subscribeType(
        eventClass: Class<E>,
        eventListener: TimedEventListener<E>,
    ) {
        cafStateConverter.subscribeType(eventClass, eventListener)
    }

    override fun <E : PrivateCastEvent> subscribeAll(action: (E) -> Unit) {
        cafStateConverter.subscribeAll(action)
    }

    override fun <E : PrivateCastEvent> subscribeKClass(
        eventClass: KClass<E>,
        action: (E) -> Unit,
    ) {
        cafStateConverter.subscribeKClass(eventClass, action)
    }

    override fun loadSource(
        to: Source,
        startSeconds: Double,
    ) {
        // Negative start positions are clamped to 0 before rounding, outside the posted block.
        val start = startSeconds.coerceAtLeast(0.0).roundSeconds()
        mainHandler.runOnHandler {
            val session = castContext.sessionManager.currentCastSession.takeIf { it?.isConnected == true } ?: return@runOnHandler
            val mediaClient = session.remoteMediaClient ?: return@runOnHandler

            // Identity comparison: only the very same Source object as the current one is treated
            // as a seek within it, and any other object is treated as a switch.
            if (sourceProvider.currentSource === to) {
                val seekOptions = MediaSeekOptions.Builder()
                    .setPosition(start)
                    .build()

                mediaClient.seek(seekOptions)
            } else {
                // A switch jumps the cast queue to the mapped item at the start position; without
                // a mapped item id, nothing is sent to the receiver and a warning is emitted.
                castSourcesMapper.getCastItemId(to)?.let { itemId ->
                    val isPlaying = cafStateConverter.playerState.isPlayingOrBuffering()
                    // The playing-or-buffering state is read before the jump so
                    // PlayPauseResultCallback can restore play or pause once the jump's result
                    // arrives; an empty JSONObject is passed as custom data.
                    mediaClient
                        .queueJumpToItem(itemId, start, JSONObject())
                        .setResultCallback(PlayPauseResultCallback(isPlaying, mediaClient))
                } ?: emitSeekWarning()
            }
        }
    }

    /**
     * Resets the converter, then flags disposal; work already posted to the handler is not
     * cancelled.
     */
    override fun dispose() {
        cafStateConverter.reset()
        disposed = true
    }

    /**
     * Emits a CastSourceMappingFailed warning to player listeners and logs the same message.
     */
    private fun emitSeekWarning() {
        val seekWarningMessage = "Seeking on the remote player is not possible, as the playlist state is inconsistent"
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.CastSourceMappingFailed, seekWarningMessage))
        logger.d(seekWarningMessage)
    }

    // Restores the play/pause state from before the queue jump once it has completed.
    private class PlayPauseResultCallback<R : Result>(
        private val playing: Boolean,
        private val client: RemoteMediaClient,
    ) : ResultCallback<R> {
        /**
         * Runs for any result, success or failure, and issues play or pause from the captured flag
         * alone.
         */
        override fun onResult(result: R) {
            if (playing) {
                client.play()
            } else {
                client.pause()
            }
        }
    }

    /**
     * Wraps selectAvailableAudioTracks as the selector function that applyTrackSelection takes,
     * accepting a null status.
     */
    private object AudioTracksSelector : (MediaStatus?) -> List<MediaTrack> {
        override fun invoke(status: MediaStatus?): List<MediaTrack> = status.selectAvailableAudioTracks()
    }

    /**
     * Same adapter for subtitle tracks.
     */
    private object SubtitleTracksSelector : (MediaStatus?) -> List<MediaTrack> {
        override fun invoke(status: MediaStatus?): List<MediaTrack> = status.selectAvailableSubtitleTracks()
    }
}
