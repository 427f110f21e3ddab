/*
 * Loads a list of player sources onto a connected Cast session and reports how the load went as
 * player events. Each call builds a queue from the sources through the component factory. It then
 * runs a coroutine on the loader's own scope that cancels any earlier pending load and decides
 * whether the receiver needs the queue at all. Only if it does, the coroutine sends one load
 * request; the result callback then emits an info or a warning event.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.roundSeconds
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CastMediaLoader(
    private val dependencyCreator: ComponentFactory,
    private val scopeProvider: CoroutineScopeProvider,
    private val eventEmitter: PlayerEventEmitter,
) {
    private var loadId: String? = null

    /**
     * The request still waiting for its result, kept so that the next loadMediaQueue coroutine can
     * cancel it before starting a new one.
     */
    private var pendingResult: PendingResult<RemoteMediaClient.MediaChannelResult>? = null

    private val scope: CoroutineScope = scopeProvider.createMainScope("CastMediaLoader")

    fun loadMediaQueue(
        castSession: CastSession?,
        sources: List<PlayerSource>,
        remoteControlConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackSpeed: Double,
        startIndex: Int,
        startTime: Double?,
        isRemote: Boolean,
    ) {
        val mediaQueue = dependencyCreator.createRemoteControl(sources, remoteControlConfig)

        // Without a connected session nothing is sent, even though the queue above has already
        // been built.
        if (castSession == null || !castSession.isConnected) {
            return
        }

        scope.launch {
            pendingResult?.cancel()
            pendingResult = null
            loadId = null

            val remote = castSession.remoteMediaClient ?: return@launch

            // isRemote forces a load; otherwise the queue is sent only when the receiver's current
            // queue does not compare equal to this one, and that check suspends.
            val shouldLoad = isRemote || !remote.isQueueLoaded(mediaQueue, dependencyCreator, scopeProvider)
            val remoteToLoad = if (shouldLoad) remote else null

            // remoteToLoad is null when no load is needed, so this block is skipped and
            // pendingResult stays cleared.
            remoteToLoad?.let {
                // The path where a new queue is loaded.
                val data = MediaLoadRequestData.Builder()
                    .setQueueData(mediaQueue.buildMediaQueueData(startIndex))
                    .setPlaybackRate(playbackSpeed)
                    .setAutoplay(autoplay)
                    .apply { startTime?.let { setCurrentTime(roundSeconds(it)) } }
                    .build()

                val result = it.load(data)
                result.setResultCallback { result ->
                    if (!result.status.isSuccess) {
                        // A non-success status only clears the stored state; an event below is
                        // still emitted in both cases.
                        loadId = null
                        pendingResult = null
                    }

                    val mediaError = result.mediaError
                    // A result without a media error yields an info event carrying the status, and
                    // one with a media error yields a warning.
                    if (mediaError == null) {
                        eventEmitter.emitLoadResult(result)
                    } else {
                        eventEmitter.emitLoadError(mediaError, result.status)
                    }
                }
                pendingResult = result
            }
        }
    }
}
