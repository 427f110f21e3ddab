/*
 * An HlsMediaPeriod that changes only how each sample stream wrapper is built: every wrapper gets
 * its own chunk source whose data source factory tags media requests with a type derived from the
 * wrapper's track type, and the wrapper returned is an ErrorTolerantHlsChunkSource. All
 * constructor arguments pass to the parent unchanged.
 */
package com.bitmovin.player.hls

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.hls.HlsChunkSource
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaPeriod
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.TransferListener

class ExtendedHlsMediaPeriod(
    extractorFactory: HlsExtractorFactory,
    playlistTracker: HlsPlaylistTracker,
    dataSourceFactory: HlsDataSourceFactory,
    mediaTransferListener: TransferListener?,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    eventDispatcher: MediaSourceEventListener.EventDispatcher,
    allocator: Allocator,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    playerId: PlayerId
) : HlsMediaPeriod(
    extractorFactory,
    playlistTracker,
    dataSourceFactory,
    mediaTransferListener,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    eventDispatcher,
    allocator,
    compositeSequenceableLoaderFactory,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    playerId
) {
    /**
     * Called once per wrapper with its uid, track type, playlists and start position, and reads
     * the parent's extractor factory, playlist tracker, timestamp adjuster provider, allocator and
     * DRM fields, so these are shared by every wrapper.
     */
    @Suppress("LongParameterList")
    override fun buildSampleStreamWrapper(
        uid: String,
        trackType: Int,
        playlistUrls: Array<Uri?>,
        playlistFormats: Array<Format?>,
        muxedAudioFormat: Format?,
        muxedCaptionFormats: List<Format?>?,
        overridingDrmInitData: Map<String, DrmInitData>,
        positionUs: Long
    ): HlsSampleStreamWrapper {
        // Example: an audio wrapper maps TRACK_TYPE_AUDIO to DATA_TYPE_CUSTOM_BASE + 2, so its
        // media requests ask the wrapped factory for that type while other request types keep
        // their own; when that factory is an HttpTypeDataSourceFactory this becomes MediaAudio.
        // Track types other than default, audio and text stay DATA_TYPE_MEDIA.
        val chunkSource = HlsChunkSource(
            extractorFactory,
            playlistTracker,
            playlistUrls,
            playlistFormats,
            DataTypeMappingDataSourceFactory(trackType.let(Int::toMediaDataType), dataSourceFactory),
            mediaTransferListener,
            timestampAdjusterProvider,
            muxedCaptionFormats,
            playerId
        )

        // The chunk source goes into an ErrorTolerantHlsChunkSource, returned as the wrapper, with
        // this period passed in alongside the parent's shared state.
        return ErrorTolerantHlsChunkSource(
            uid,
            trackType,
            this,
            chunkSource,
            overridingDrmInitData,
            allocator,
            positionUs,
            muxedAudioFormat,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            metadataType
        )
    }
}
