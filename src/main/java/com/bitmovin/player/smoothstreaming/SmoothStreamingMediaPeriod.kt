/*
 * Plays Smooth Streaming content through the inherited SsMediaPeriod, changing only how each
 * selected track's sample stream is built. For each track selection, buildSampleStream finds the
 * matching stream element, asks the chunk source factory for a chunk source, and wraps it in an
 * OfflineChunkLoader. All the collaborators it uses (manifest, factories, DRM and event
 * dispatchers, allocator) come from the constructor and are passed straight to the parent.
 */
package com.bitmovin.player.smoothstreaming

import com.bitmovin.player.chunk.OfflineChunkLoader
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.bitmovin.player.smoothstreaming.SsMediaPeriod
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A [SsMediaPeriod] that builds its sample streams as [OfflineChunkLoader]s.
 */
class SmoothStreamingMediaPeriod(
    manifest: SsManifest,
    chunkSourceFactory: SsChunkSource.Factory,
    transferListener: TransferListener?,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    allocator: Allocator
) : SsMediaPeriod(
    manifest,
    chunkSourceFactory,
    transferListener,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    manifestLoaderErrorThrower,
    allocator
) {

    /**
     * Called once per selected track; the returned stream loads chunks for that selection starting
     * at positionUs.
     */
    override fun buildSampleStream(selection: ExoTrackSelection, positionUs: Long): ChunkSampleStream<SsChunkSource> {
        // The same position indexes manifest.streamElements below, so this relies on trackGroups
        // being ordered like the manifest's stream elements.
        val streamElementIndex = trackGroups.indexOf(selection.trackGroup)

        // The chunk source is bound to a single stream element and selection, so each sample
        // stream gets its own.
        val chunkSource = chunkSourceFactory.createChunkSource(
            manifestLoaderErrorThrower,
            manifest,
            streamElementIndex,
            selection,
            transferListener
        )

        // Passing null for both embedded arguments means no embedded tracks are exposed, and
        // passing this as callback lets the period hear when the stream wants to continue loading.
        return OfflineChunkLoader(
            /* primaryTrackType = */ manifest.streamElements[streamElementIndex].type,
            /* embeddedTrackFormats = */ null,
            /* embeddedTrackTypes = */ null,
            /* chunkSource = */ chunkSource,
            /* callback = */ this,
            /* allocator = */ allocator,
            /* positionUs = */ positionUs,
            /* drmSessionManager = */ drmSessionManager,
            /* drmEventDispatcher = */ drmEventDispatcher,
            /* loadErrorHandlingPolicy = */ loadErrorHandlingPolicy,
            /* eventDispatcher = */ mediaSourceEventDispatcher
        )
    }
}
