/*
 * Extends ExoPlayer's chunk sample stream only in how failed chunk loads are answered. Every
 * constructor argument is forwarded to ChunkSampleStream unchanged, so loading, buffering and DRM
 * behave as in the base class. A load failure reaches onLoadError, which splits off connection
 * errors before the inherited handling runs.
 */
package com.bitmovin.player.chunk

import com.bitmovin.player.diagnostics.ExceptionUtils
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.source.chunk.Chunk
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.chunk.ChunkSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import java.io.IOException

/**
 * A [ChunkSampleStream] which answers load errors matched by [ExceptionUtils.isConnectionError]
 * with a fixed [Loader.LoadErrorAction] instead of the default error handling.
 */
internal class OfflineChunkLoader<T : ChunkSource>(
    primaryTrackType: Int,
    embeddedTrackTypes: IntArray?,
    embeddedTrackFormats: Array<out Format?>?,
    chunkSource: T,
    callback: SequenceableLoader.Callback<ChunkSampleStream<T>>,
    allocator: Allocator,
    positionUs: Long,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher
) : ChunkSampleStream<T>(
    primaryTrackType,
    embeddedTrackTypes,
    embeddedTrackFormats,
    chunkSource,
    callback,
    allocator,
    positionUs,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher
) {
    /**
     * Called for each failed chunk load; errorCount and the timing values matter only on the
     * inherited path.
     */
    override fun onLoadError(loadable: Chunk, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        // Connection errors get Loader.e every time, whatever the errorCount or the configured
        // LoadErrorHandlingPolicy; any other IOException goes to the base class with all arguments
        // unchanged.
        return if (ExceptionUtils.isConnectionError(error)) Loader.e else super.onLoadError(
            loadable,
            elapsedRealtimeMs,
            loadDurationMs,
            error,
            errorCount
        )
    }
}
