/*
 * Turns Cast load results into player events and checks whether a queue is already on the
 * receiver. A load result becomes an Info event that quotes its status. A media error becomes a
 * RemotePlaybackFailed Warning listing the status, reason, type and detailed error code. The queue
 * check wraps the client's MediaQueue in a MediaQueueSource from the component factory and asks
 * the playlist queue whether it is equal.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Status

/**
 * Public entry used by the load callback when the result carries no media error.
 */
internal fun PlayerEventEmitter.emitLoadResult(result: RemoteMediaClient.MediaChannelResult) {
    emitLoadInfo(result)
}

/**
 * Public entry used when the load result carries a media error; the Cast status is reported next
 * to it.
 */
internal fun PlayerEventEmitter.emitLoadError(mediaError: MediaError, status: Status) {
    emitLoadWarning(mediaError, status)
}

private fun PlayerEventEmitter.emitLoadInfo(result: RemoteMediaClient.MediaChannelResult) {
    emit(
        PlayerEvent.Info(
            "Loading the stream on the connected cast-compatible device resulted in cast status " +
                "${result.status}. See " +
                "https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes for " +
                "details. "
        )
    )
}

/**
 * trimIndent strips the common leading indentation, so the warning text starts flush left on each
 * line.
 */
private fun PlayerEventEmitter.emitLoadWarning(mediaError: MediaError, status: Status) {
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.RemotePlaybackFailed,
            """
        A media error occurred when loading the stream on the connected cast-compatible device:
        Cast Status: $status
        Reason: ${mediaError.reason}
        Type: ${mediaError.type}
        Detailed error code: ${mediaError.detailedErrorCode}

        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.
        """.trimIndent()
        )
    )
}

/**
 * Checks whether the [playlistMediaQueue] is already loaded into the [RemoteMediaClient].
 *
 * @param playlistMediaQueue the current media queue
 *
 * @return true if [playlistMediaQueue] is already loaded and does not need to be loaded again, false otherwise
 */
internal suspend fun RemoteMediaClient.isQueueLoaded(
    playlistMediaQueue: PlaylistMediaQueue,
    dependencyCreator: ComponentFactory,
    scopeProvider: CoroutineScopeProvider,
): Boolean {
    return checkMediaQueueLoaded(playlistMediaQueue, dependencyCreator, scopeProvider)
}

private suspend fun RemoteMediaClient.checkMediaQueueLoaded(
    playlistMediaQueue: PlaylistMediaQueue,
    dependencyCreator: ComponentFactory,
    scopeProvider: CoroutineScopeProvider,
): Boolean {
    // The comparison runs against the queue the receiver currently holds, read through a newly
    // created controller on each call.
    return playlistMediaQueue.isMediaQueueEqual(mediaQueue.createQueueSource(dependencyCreator, scopeProvider))
}

private fun MediaQueue.createQueueSource(
    dependencyCreator: ComponentFactory,
    scopeProvider: CoroutineScopeProvider,
): MediaQueueSource {
    return dependencyCreator.createMediaQueueController(this@createQueueSource, scopeProvider)
}
