/*
 * Weighs a download by its content: WebVTT requests weigh 1, otherwise the first stream key's
 * track type gives video 10, audio 4, text 1, and any other key class or track type 5; the
 * remaining functions only construct a progress tracker, HandlerThread or Handler.
 */
package com.bitmovin.player.download2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bitmovin.player.offline3.OfflineDownloadManager
import com.bitmovin.player.offlinesupport.TrackStreamKey
import com.bitmovin.player.scope.MimeType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download

internal fun Download.getProgressWeight(): Int {
    if (request.mimeType == MimeType.Type.WebVtt.mimeType) {
        return 1
    }

    // first() throws when the request has no stream keys.
    return when ((request.streamKeys.first() as? TrackStreamKey)?.trackType) {
        C.TRACK_TYPE_VIDEO -> 10
        C.TRACK_TYPE_AUDIO -> 4
        C.TRACK_TYPE_TEXT -> 1
        else -> null
    } ?: 5
}

internal fun createProgressUpdater(downloadManager: OfflineDownloadManager, updateIntervalMillis: Long) =
    DownloadProgressTracker(downloadManager, updateIntervalMillis)

internal fun createHandlerThread(name: String) =
    HandlerThread(name)

internal fun createHandler(looper: Looper) =
    Handler(looper)
