/*
 * Tracks the download state of the MP4 video option of one offline content item, on top of
 * AbstractOfflineDownload. Stored track states arrive through onTrackStatesLoaded, and download
 * events arrive through onPrepared and untrackDownload. MP4 events update entryState directly.
 * WebVTT events go to the base class's applyDownloadState and consumeStateChange. getOptions
 * reports entryState. createDownloadRequests and getDrmLicenseUrls take the base class lists and
 * add at most one entry, depending on the video action.
 */
package com.bitmovin.player.download3

import android.content.Context
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.download2.AbstractOfflineDownload
import com.bitmovin.player.download2.createOfflineOptionEntry
import com.bitmovin.player.download2.mapTaskState
import com.bitmovin.player.download2.toOfflineState
import com.bitmovin.player.download2.videoAction
import com.bitmovin.player.download4.TrackState
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline3.createHelper
import com.bitmovin.player.offlinesupport.OfflineContentSerializer
import com.bitmovin.player.scope.MimeType
import com.bitmovin.player.utils.hasMimeType
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource
import app.setutils.o_2

internal class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    warningCallback: SourceWarningListener
) : AbstractOfflineDownload(
    offlineContent,
    userAgent,
    context,
    MimeType.VideoMimeType.Mp4.mimeType,
    warningCallback
) {

    /**
     * State of the MP4 video option. initialize and untrackDownload reset it to NotDownloaded, and
     * getOptions reports it.
     */
    private var entryState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    /**
     * Each track state that applyTrackState does not handle overwrites entryState. When several
     * are left over, the last one in the iteration order wins.
     */
    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        for (trackState in o_2.O(trackStates)) {
            if (!applyTrackState(trackState)) {
                entryState = trackState.state.toOfflineState()
            }
        }
    }

    override fun onPrepared(download: Download) {
        super.onPrepared(download)

        // Becomes true only when the state actually changed, so a repeated event with the same
        // state does not notify.
        var doNotifyIdle = false

        if (download.a.j.hasMimeType(MimeType.VideoMimeType.Mp4.mimeType)) {
            // mapTaskState derives the new option state from the current entryState and
            // download.b. Comparing it before the assignment detects whether anything changed.
            val mappedState = entryState.mapTaskState(download.b)
            doNotifyIdle = mappedState != entryState
            state = OfflineOptionEntryState.NotDownloaded
            entryState = mappedState
        } else if (download.a.j.hasMimeType(MimeType.TextMimeType.WebVtt.mimeType)) {
            doNotifyIdle = applyDownloadState(download)
        }

        // Even when the state changed, notifyIdle is skipped if download.b is
        // Download.STATE_COMPLETED.
        if (doNotifyIdle && download.b != Download.STATE_COMPLETED) {
            notifyIdle()
        }
    }

    /**
     * Removing the MP4 download resets both state fields to NotDownloaded. Removing the WebVTT
     * download goes through consumeStateChange instead.
     */
    override fun untrackDownload(download: Download) {
        super.untrackDownload(download)

        if (download.a.j.hasMimeType(MimeType.VideoMimeType.Mp4.mimeType)) {
            state = OfflineOptionEntryState.NotDownloaded
            entryState = OfflineOptionEntryState.NotDownloaded
        } else if (download.a.j.hasMimeType(MimeType.TextMimeType.WebVtt.mimeType)) {
            consumeStateChange()
        }
    }

    /**
     * Options can be read only while isSuspended is true; in any other case this throws
     * IllegalStateException.
     */
    override fun getOptions(): OfflineContentOptions {
        if (!isSuspended) {
            throw IllegalStateException("DownloadHandler not prepared")
        }

        val thumbnailState = thumbnailOption
        return createOfflineOptionEntry(entryState, thumbnailState)
    }

    override fun initialize() {
        entryState = OfflineOptionEntryState.NotDownloaded
    }

    /**
     * The helper is built from uri, downloadType and context alone.
     */
    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        return createHelper(
            uri,
            downloadType,
            context
        )
    }

    /**
     * Base class requests come first. If there is no video action they are returned unchanged. A
     * Download action appends one MP4 request, and other actions add nothing.
     */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val requests = ArrayList(super.createDownloadRequests(offlineContentOptions))

        val serializedOfflineContent = OfflineContentSerializer.serialize(offlineContent)
        val action = offlineContentOptions.videoAction ?: return requests

        if (action == OfflineOptionEntryAction.Download) {
            // The request id comes from streamKeyId with an all-zero StreamKey, and the serialized
            // offline content is attached to the request.
            val request = DownloadRequest.Builder(
                    streamKeyId(StreamKey(0, 0, 0)),
                    uri
                )
                .e(MimeType.VideoMimeType.Mp4.mimeType)
                .c(serializedOfflineContent)
                .build()

            requests.add(request)
        }
        return requests
    }

    /**
     * When the video action is Delete, one entry built by streamKeyId from an all-zero StreamKey
     * is appended to the base list. Otherwise the base list is returned as is.
     */
    override fun getDrmLicenseUrls(offlineContentOptions: OfflineContentOptions): List<String> {
        val urls = ArrayList(super.getDrmLicenseUrls(offlineContentOptions))

        val action = offlineContentOptions.videoAction ?: return urls

        if (action == OfflineOptionEntryAction.Delete) {
            urls.add(streamKeyId(StreamKey(0, 0, 0)))
        }
        return urls
    }
}
