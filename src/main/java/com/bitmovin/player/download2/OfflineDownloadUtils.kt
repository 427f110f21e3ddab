/*
 * Helpers shared by offline downloads: they build ids from the content path, serialise stream
 * keys, create a single-entry option group, and map download state codes to option entry states.
 */
package com.bitmovin.player.download2

import android.os.Handler
import android.os.HandlerThread
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offlineoptions.OfflineOptionEntryGroup
import com.bitmovin.player.offlineoptions.OfflineOptionEntryGroupImpl
import com.bitmovin.player.offlineoptions.OfflineOptionEntryImpl
import com.bitmovin.player.offlineoptions.ThumbnailOfflineOptionEntry
import com.bitmovin.player.offlinesupport.OfflineContentFiles
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import java.util.UUID

internal fun createIdForContent(postfix: String, offlineContent: OfflineContent) = appendToContentId(postfix, offlineContent)

/**
 * Colon-joined period, group and stream indices, e.g. (1, 0, 3) becomes "1:0:3".
 */
private fun formatStreamKey(streamKey: StreamKey) = "${streamKey.periodIndex}:${streamKey.groupIndex}:${streamKey.streamIndex}"

internal fun StreamKey.serialize() = formatStreamKey(this)

/**
 * Plain concatenation with no separator.
 */
private fun appendToContentId(postfix: String, offlineContent: OfflineContent) =
    OfflineContentFiles.getContentPath(offlineContent) + postfix

/**
 * The group holds exactly one entry with a fresh random UUID on every call, followed by two empty
 * lists and the optional thumbnail entry.
 */
internal fun createOfflineOptionEntry(
    offlineOptionEntryState: OfflineOptionEntryState,
    thumbnailOfflineOptionEntry: ThumbnailOfflineOptionEntry?,
): OfflineOptionEntryGroup = OfflineOptionEntryGroupImpl(
    listOf(
        OfflineOptionEntryImpl(
        UUID.randomUUID().toString(),
        -1,
        null,
        null,
        null,
        -1,
        -1,
        -1f,
        StreamKey(0, 0, 0),
        offlineOptionEntryState,
    )),
    emptyList(),
    emptyList(),
    thumbnailOfflineOptionEntry,
)

/**
 * Reads only the first video option, so the list must be non-empty or indexing throws.
 */
internal fun getVideoAction(offlineContentOptions: OfflineContentOptions): OfflineOptionEntryAction? =
    offlineContentOptions.videoOptions[0].action

/**
 * Queued and restarting both map to Suspended; any unknown code falls back to NotDownloaded.
 */
internal fun Int.toOfflineState(): OfflineOptionEntryState =
    when(this) {
        Download.STATE_QUEUED -> OfflineOptionEntryState.Suspended
        Download.STATE_STOPPED -> OfflineOptionEntryState.NotDownloaded
        Download.STATE_DOWNLOADING -> OfflineOptionEntryState.Downloading
        Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
        Download.STATE_FAILED -> OfflineOptionEntryState.Failed
        Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
        Download.STATE_RESTARTING -> OfflineOptionEntryState.Suspended
        else -> OfflineOptionEntryState.NotDownloaded
    }

/**
 * Failed stays Failed when the task is requeued; otherwise the plain mapping applies, e.g.
 * NotDownloaded with STATE_QUEUED becomes Suspended.
 */
internal fun mapTaskState(oldState: OfflineOptionEntryState, newTaskState: Int) = if (oldState == OfflineOptionEntryState.Failed && newTaskState == Download.STATE_QUEUED) {
    OfflineOptionEntryState.Failed
} else {
    newTaskState.toOfflineState()
}

/**
 * The thread must already be started, otherwise it has no looper to bind to.
 */
internal fun createHandler(handlerThread: HandlerThread) = Handler(handlerThread.looper)
