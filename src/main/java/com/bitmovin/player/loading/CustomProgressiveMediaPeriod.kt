/*
 * Extends the library's progressive media period, passing every constructor argument to it
 * unchanged, and changes only how a failed load is answered. Connection errors, as classified by
 * ExceptionUtil, get one fixed action, while every other error still goes to the base
 * implementation.
 */
package com.bitmovin.player.loading

import android.net.Uri
import com.bitmovin.player.diagnostics.ExceptionUtil
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import java.io.IOException

class CustomProgressiveMediaPeriod(uri: Uri, dataSource: DataSource, progressiveMediaExtractor: ProgressiveMediaExtractor, drmSessionManager: DrmSessionManager, drmEventDispatcher: DrmSessionEventListener.EventDispatcher, loadErrorHandlingPolicy: LoadErrorHandlingPolicy, mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher, listener: ProgressiveMediaPeriod.Listener, allocator: Allocator, customCacheKey: String?, continueLoadingCheckIntervalBytes: Int) : ProgressiveMediaPeriod(uri, dataSource, progressiveMediaExtractor, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, listener, allocator, customCacheKey, continueLoadingCheckIntervalBytes) {
    override fun onLoadError(loadable: ExtractingLoadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        // For a connection error the supplied load error handling policy is bypassed, so
        // errorCount has no effect and Loader.e is returned on each such failure, however many
        // came before.
        return if (ExceptionUtil.isConnectionError(error)) {
            Loader.e
        } else {
            // Other errors keep the base class handling.
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
        }
    }
}
