/*
 * Extends z0_2 by forwarding every constructor argument unchanged, delegating getStreamKeys to
 * w_2.a, and intercepting load errors. Errors that ExceptionUtils.isConnectionError accepts get
 * the fixed answer Loader.e, while all other errors fall through to the superclass handler.
 */
package com.bitmovin.player.loading;

import androidx.annotation.Nullable;

import com.bitmovin.player.diagnostics.ExceptionUtils;
import com.google.android.exoplayer2.o1_2;
import com.google.android.exoplayer2.source.i0_2;
import com.google.android.exoplayer2.source.w_2;
import com.google.android.exoplayer2.source.z0_2;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.k0_2;
import com.google.android.exoplayer2.upstream.k_2;
import com.google.android.exoplayer2.upstream.n_2;
import com.google.android.exoplayer2.upstream.z_2;

import java.io.IOException;
import java.util.List;

public class RetryingMediaSource extends z0_2 {
    public RetryingMediaSource(n_2 dataSourceFactory,
            k_2.a_2 extractorsFactory, @Nullable k0_2 drmSessionManager,
            o1_2 format, long durationUs,
            z_2 loadableLoadErrorHandlingPolicy,
            i0_2.a_2 eventDispatcher, boolean treatLoadErrorsAsEndOfStream) {
        super(dataSourceFactory, extractorsFactory, drmSessionManager, format, durationUs, loadableLoadErrorHandlingPolicy, eventDispatcher, treatLoadErrorsAsEndOfStream);
    }

    @Override
    public List getStreamKeys(List trackSelections) {
        return w_2.a(this, trackSelections);
    }

    @Override
    public Loader.c_2 onLoadError(z0_2.c_2 loadable,
            long elapsedRealtimeMs, long loadDurationMs, IOException error,
            int errorCount) {
        // For connection errors the superclass is never consulted, so neither the load-error
        // policy given to the constructor nor errorCount affects the result; for example, the
        // fifth connection error gets Loader.e just like the first.
        if (ExceptionUtils.isConnectionError(error)) {
            return Loader.e;
        }
        return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }
}
