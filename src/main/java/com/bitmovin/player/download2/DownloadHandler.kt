/*
 * Tracks per-track download state for DASH, HLS and SmoothStreaming streams and for WebVTT files,
 * and builds the option lists and download requests from that state. Track groups of period 0 from
 * the download helper pass through selectFormats and buildTrackKey into keyed formats, then into
 * video, audio and text entries. Each entry's state comes from a lazily created
 * OfflineOptionStateStore. Download callbacks and restored track states write into that same
 * store, and a callback notifies listeners only when a stored state actually changed. getOptions
 * requires isSuspended() to be true, and release clears the store.
 */
package com.bitmovin.player.download2

import android.content.Context
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.download2.DownloadUtils.getStreamKey
import com.bitmovin.player.download2.DownloadUtils.getStreamKeys
import com.bitmovin.player.download2.DownloadUtils.getTrackType
import com.bitmovin.player.download2.DownloadUtils.logger
import com.bitmovin.player.download4.TrackState
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.options.AudioOptionEntry
import com.bitmovin.player.offline.options.DefaultOfflineOptions
import com.bitmovin.player.offline.options.InternalOfflineOptionEntry
import com.bitmovin.player.offline.options.OfflineOptions
import com.bitmovin.player.offline.options.TextOptionEntry
import com.bitmovin.player.offline.options.VideoOptionEntry
import com.bitmovin.player.offline.options.toEntries
import com.bitmovin.player.offline3.createHelperWithDataSourceFactory
import com.bitmovin.player.offlinesupport.TrackStreamKey
import com.bitmovin.player.offlinesupport.serialize
import com.bitmovin.player.scope.MimeType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.upstream.DataSource

internal class DownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    mimeType: MimeType,
    warningCallback: SourceWarningListener,
) : AbstractOfflineDownload(offlineContent, userAgent, context, mimeType.mimeType, warningCallback) {

    /**
     * Map from stream key to option entry state, shared by option building and every state
     * callback; it stays null until getOptionStore first creates it.
     */
    private var optionStore: OfflineOptionStateStore? = null

    /**
     * Nothing is set up eagerly; the store is created on first use by getOptionStore.
     */
    override fun initialize() {}

    override fun onPrepared(download: Download) {
        super.onPrepared(download)
        logger.debug("Download changed for ${download.request.id} to ${download.state}")
        // Adaptive formats update one state per stream key, WebVTT uses the single-file path, and
        // any other MIME type counts as no change.
        val updateSucceeded = when (download.request.mimeType) {
            MimeType.Dash.mimeType,
            MimeType.Hls.mimeType,
            MimeType.SmoothStreaming.mimeType,
            -> updateStreamKeyStates(download)
            MimeType.TextMimeType.WebVtt.mimeType -> updateTextFileState(download)
            else -> false
        }
        // Listeners hear nothing unless some stored state changed, so a repeated report of the
        // same state stays silent.
        if (!updateSucceeded) return

        // A completed download is not reported as idle from this callback; only unfinished states
        // lead to notifyIdle.
        if (download.state != Download.STATE_COMPLETED) {
            notifyIdle()
        }
    }

    override fun release() {
        super.release()
        // Going through getOptionStore rather than the field means this never needs a null check;
        // if no store existed, an empty one is created and cleared.
        getOptionStore().clear()
    }

    fun getOptionStore(): OfflineOptionStateStore {
        // The first call creates the store and later calls return that same instance.
        optionStore?.let { return it }
        return OfflineOptionStateStore().also { optionStore = it }
    }

    override fun getOptions(): OfflineOptions {
        // Throws IllegalStateException when isSuspended() is false, because the helper's track
        // groups are read just below.
        check(isSuspended()) { "DownloadHandler not prepared" }

        val optionsContext = getThumbnailOption()
        // Only period 0 is inspected, and buildOptionEntries below is given the same period index.
        val trackGroups = getDownloadHelper().getTrackGroups(0)
        // Without track groups, a single entry is returned, and its state is whatever the store
        // holds under StreamKey(0, 0, 0).
        if (trackGroups == TrackGroupArray.EMPTY) {
            return createOfflineOptionEntry(getOptionStore().getState(StreamKey(0, 0, 0)), optionsContext)
        }

        val (videoOptions, audioOptions, textOptions) = buildOptionEntries(trackGroups, 0)
        return DefaultOfflineOptions(
            videoOptions = videoOptions,
            audioOptions = audioOptions,
            textOptions = textOptions,
            thumbnailOptionEntry = optionsContext,
        )
    }

    /**
     * Stream keys of entries whose chosen action is Download; createDownloadRequests builds one
     * request per key.
     */
    private fun getDownloadStreamKeys(options: OfflineContentOptions): List<StreamKey> =
        options.toEntries().getStreamKeys(OfflineOptionEntryAction.Download)

    /**
     * Stream keys of entries whose chosen action is Delete; getDrmLicenseUrls appends a download
     * id for each.
     */
    private fun getDeleteStreamKeys(options: OfflineContentOptions): List<StreamKey> =
        options.toEntries().getStreamKeys(OfflineOptionEntryAction.Delete)

    /**
     * Maps the download's state onto every affected stream key and returns true if at least one
     * stored state differs from before.
     */
    private fun updateStreamKeyStates(download: Download): Boolean {
        var notifyStateChange = false
        val streamKeys = download.request.streamKeys.toMutableList()

        // With ExoPlayer, a request with no stream keys covers the whole content, so the keys of
        // all current option entries are used instead. This calls getOptions, which throws unless
        // the handler is suspended.
        if (streamKeys.isEmpty()) {
            streamKeys += getOptions().toEntries().map { (it as InternalOfflineOptionEntry).streamKey }
        }

        streamKeys.forEach { key ->
            val prevState = getOptionStore().getState(key)
            val streamKeyState = mapTaskState(prevState, download.state)
            // Once set, the flag stays true, but the loop still writes every key so no key keeps a
            // stale state.
            if (!notifyStateChange && prevState != streamKeyState) {
                notifyStateChange = true
            }
            getOptionStore().setState(key, streamKeyState)
        }

        return notifyStateChange
    }

    /**
     * Resets the removed keys to NotDownloaded and returns true if any of them held a different
     * state beforehand.
     */
    private fun removeStreamKeyStates(download: Download): Boolean {
        val streamKeys = download.request.streamKeys
        // An empty key list means the whole download was removed. The store is wiped, the overall
        // state becomes NotDownloaded, and a change is always reported.
        if (streamKeys.isEmpty()) {
            getOptionStore().clear()
            state = OfflineOptionEntryState.NotDownloaded
            return true
        }

        // This must run before the reset below. Afterwards every key reads NotDownloaded, and the
        // result would always be false.
        val isConsumingDownload = streamKeys.map { getOptionStore().getState(it) }
            .any { it != OfflineOptionEntryState.NotDownloaded }

        streamKeys.forEach { key ->
            getOptionStore().setState(key, OfflineOptionEntryState.NotDownloaded)
        }

        return isConsumingDownload
    }

    /**
     * Restores stored states from persisted track states, skipping null and external ones. Because
     * of toMap, the last state wins when an item appears twice, and only StreamKey items reach the
     * store.
     */
    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        trackStates.asSequence().filterNotNull().filter { !isExternal(it) }
            .map { it.item to it.version.asState() }
            .toMap()
            .forEach { (item, state) ->
                if (item is StreamKey) {
                    getOptionStore().setState(item, state)
                }
            }
    }

    override fun onRemoved(download: Download) {
        logger.debug("Download ${download.request.id} removed")
        super.onRemoved(download)

        // The flag is true when nothing changed. For adaptive formats that means no removed key
        // had a non-NotDownloaded state, for WebVTT that consumeStateChange returned false, and
        // for other MIME types it is always true.
        val didReflectStateChange = when (download.request.mimeType) {
            MimeType.Dash.mimeType,
            MimeType.Hls.mimeType,
            MimeType.SmoothStreaming.mimeType,
            -> !removeStreamKeyStates(download)
            MimeType.TextMimeType.WebVtt.mimeType -> !consumeStateChange()
            else -> true
        }
        if (didReflectStateChange) return

        // While other work is still downloading it reports idle; otherwise the handler reports
        // completion.
        if (getProgressTracker().isDownloading()) {
            notifyIdle()
        } else {
            notifyCompleted()
        }
    }

    /**
     * Starts from the base class's list and appends getDownloadId of each stream key marked
     * Delete; for example, two Delete entries add two ids.
     */
    override fun getDrmLicenseUrls(offlineContentOptions: OfflineContentOptions): List<String> {
        val out = mutableListOf(*super.getDrmLicenseUrls(offlineContentOptions).toTypedArray())
        getDeleteStreamKeys(offlineContentOptions).forEach {
            out += getDownloadId(it)
        }
        return out
    }

    /**
     * Turns the selected formats into typed entries, each carrying whatever getState returns for
     * its key. Formats whose type is not video, audio or text fall into the empty else branch and
     * are dropped.
     */
    @Synchronized
    private fun buildOptionEntries(
        trackGroupArray: TrackGroupArray,
        periodIndex: Int,
    ): Triple<List<VideoOptionEntry>, List<AudioOptionEntry>, List<TextOptionEntry>> {
        val videoOptions = mutableListOf<VideoOptionEntry>()
        val audioOptions = mutableListOf<AudioOptionEntry>()
        val textOptions = mutableListOf<TextOptionEntry>()
        // Entries keep selectFormats' map order, and mutableMapOf keeps insertion order, so the
        // order follows the groups and formats in the helper.
        selectFormats(periodIndex, trackGroupArray).forEach { (streamKey, format) ->
            val state = getOptionStore().getState(streamKey)
            when (getTrackType(format)) {
                C.TRACK_TYPE_VIDEO -> {
                    videoOptions += VideoOptionEntry(
                        id = format.id,
                        bitrate = format.bitrate,
                        sampleMimeType = format.sampleMimeType,
                        codec = format.codecs,
                        language = format.language,
                        widthPixels = format.width,
                        heightPixels = format.height,
                        frameRate = format.frameRate,
                        streamKey = streamKey,
                        state = state,
                    )
                }
                C.TRACK_TYPE_AUDIO -> {
                    audioOptions += AudioOptionEntry(
                        id = format.id,
                        bitrate = format.bitrate,
                        sampleMimeType = format.sampleMimeType,
                        codec = format.codecs,
                        language = format.language,
                        channelCount = format.channelCount,
                        sampleRate = format.sampleRate,
                        streamKey = streamKey,
                        state = state,
                    )
                }
                C.TRACK_TYPE_TEXT -> {
                    textOptions += TextOptionEntry(
                        id = format.id,
                        bitrate = format.bitrate,
                        sampleMimeType = format.sampleMimeType,
                        codec = format.codecs,
                        language = format.language,
                        streamKey = streamKey,
                        state = state,
                    )
                }
                else -> {}
            }
        }

        return Triple(videoOptions, audioOptions, textOptions)
    }

    /**
     * Walks every format of every group and keeps the supported types that resolve to a stream
     * key. Formats producing an equal TrackStreamKey are collapsed into one map slot.
     */
    @Synchronized
    private fun selectFormats(periodIndex: Int, trackGroups: TrackGroupArray): Map<TrackStreamKey, Format> {
        val optionsMap = mutableMapOf<TrackStreamKey, Format>()
        for (groupIdx in 0 until trackGroups.length) {
            val trackGroup = trackGroups[groupIdx]

            for (formatIdx in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(formatIdx)
                val trackType = getTrackType(format)
                if (trackType !in DownloadUtils.supportedTrackTypes) {
                    continue
                }

                // A format for which no stream key can be found is skipped.
                val key = buildTrackKey(periodIndex, formatIdx, trackGroup, format)
                if (key == null) {
                    continue
                }

                val existingFormat = optionsMap[key]
                if (existingFormat == null) {
                    // setting it for the first time
                    optionsMap[key] = format
                } else {
                    // An existing text format is replaced by any later format, even another text
                    // one. An existing audio format is replaced only by video, and an existing
                    // video format is kept. For example, audio then video under one key keeps the
                    // video, and so does video then audio.
                    val existingTrackType = getTrackType(existingFormat)
                    // replacing lower priority by higher priority
                    if (existingTrackType == C.TRACK_TYPE_TEXT ||
                        existingTrackType == C.TRACK_TYPE_AUDIO &&
                        trackType == C.TRACK_TYPE_VIDEO
                    ) {
                        optionsMap[key] = format
                    }
                }
            }
        }

        return optionsMap
    }

    @Synchronized
    private fun buildTrackKey(
        periodIndex: Int,
        formatIdx: Int,
        trackGroup: TrackGroup,
        format: Format,
    ): TrackStreamKey? {
        // As a side effect, this clears and replaces the helper's track selections for the period
        // (see findStreamKey).
        val streamKey = getStreamKey(
            getDownloadHelper(),
            periodIndex,
            trackGroup,
            formatIdx,
        )

        // The period comes from the argument, not from the returned key, and the key also records
        // the format's track type; a missing stream key yields null.
        return streamKey?.let {
            TrackStreamKey(
                periodIndex = periodIndex,
                groupIndex = streamKey.groupIndex,
                streamIndex = streamKey.streamIndex,
                trackType = getTrackType(format),
            )
        }
    }

    /**
     * Delegates to createHelperWithDataSourceFactory with this download's uri and downloadType.
     */
    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper =
        createHelperWithDataSourceFactory(uri, downloadType, context, dataSourceFactory)

    /**
     * Keeps the base class's requests and adds one request per stream key marked Download. Each
     * new request holds only that key, with its own id from getDownloadId.
     */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val downloadRequests = mutableListOf(*super.createDownloadRequests(offlineContentOptions).toTypedArray())
        // Serialized once and attached to every new request.
        val serializedData = offlineContent.serialize()

        getDownloadStreamKeys(offlineContentOptions).forEach {
            downloadRequests += DownloadRequest.Builder(getDownloadId(it), uri)
                .e(downloadType)
                .setStreamKeys(listOf(it))
                .c(serializedData)
                .build()
        }
        return downloadRequests
    }
}
