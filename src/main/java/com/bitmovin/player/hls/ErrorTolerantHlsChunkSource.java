/*
 * Extends ExoPlayer's HLS sample stream wrapper to change one decision: when a chunk fails to load
 * and ExceptionUtils classes the IOException as a connection error, a fixed load error action is
 * returned instead of the parent's result. Construction only passes values through, and the class
 * keeps no state of its own. Everything else comes from the parent unchanged, since onLoadError is
 * the only method overridden.
 */
package com.bitmovin.player.hls;

import androidx.annotation.Nullable;

import com.bitmovin.player.diagnostics.ExceptionUtils;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.hls.HlsChunkSource;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;
import java.util.Map;

public class ErrorTolerantHlsChunkSource extends HlsSampleStreamWrapper {

    /**
     * Passes all thirteen arguments to the parent unchanged and in the same order; if the parent
     * constructor's parameters change, this list must change with it.
     */
    public ErrorTolerantHlsChunkSource(String id, int streamIndex, HlsSampleStreamWrapper.Callback extractorFactory, HlsChunkSource playlistTracker, Map<String, DrmInitData> sessionKeyDrmInitData, Allocator dataSourceFactory, long startTimeUs, @Nullable Format muxedCaptionFormat, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, int selectedTrackIndex) {
        super(id, streamIndex, extractorFactory, playlistTracker, sessionKeyDrmInitData, dataSourceFactory, startTimeUs, muxedCaptionFormat, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, selectedTrackIndex);
    }

    /**
     * Connection errors while loading a chunk are answered with the fixed action {@link Loader#e};
     * any other error goes to the default handling.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(Chunk chunk, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // The connection check runs before anything else and ignores errorCount. A connection
        // error therefore gets the same action on its first and on any later attempt, and the
        // parent's handling is never reached for it.
        if (ExceptionUtils.isConnectionError(error)) {
            return Loader.e;
        } else {
            return super.onLoadError(chunk, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }
}
