/*
 * Wraps an upstream HttpDataSource and keeps one RequestMetrics per open. open creates it with the
 * URL and start time, read adds the byte counts, and close stamps the end time and passes it to
 * the optional listener. A failure in open, read or close sets success to false and rethrows the
 * same exception. Calls must run open, then read, then close, because read and close use the
 * metrics object that open creates. The remaining methods forward to upstream unchanged.
 */
package com.bitmovin.player.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.network.HttpRequestType;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.k0_2;
import com.google.android.exoplayer2.upstream.n_2;

import java.util.List;
import java.util.Map;

/**
 * A wrapper {@link HttpDataSource} around an upstream instance, which tracks different metrics about a request
 * like duration, response code, bytes transferred etc.
 */
public class MetricsHttpDataSource implements HttpDataSource {

    private static final vx.a_2 LOG = vx.b_2.i(MetricsHttpDataSource.class);

    private final HttpRequestType requestType;
    private final HttpDataSource upstream;

    @Nullable
    private Listener listener;
    /**
     * Replaced on every open and still null before the first open, so read and close must be
     * preceded by open.
     */
    private RequestMetrics metrics;

    public MetricsHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, @Nullable Listener listener) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.listener = listener;
    }

    @Override
    public void addTransferListener(k0_2 transferListener) {
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public void clearAllRequestProperties() {
        this.upstream.clearAllRequestProperties();
    }

    @Override
    public void clearRequestProperty(String name) {
        this.upstream.clearRequestProperty(name);
    }

    @Override
    public void close() throws HttpDataSourceException {
        try {
            this.upstream.close();
        } catch (Exception e) {
            this.metrics.setSuccess(false);
            throw e;
        } finally {
            // Runs in finally, so the end time is set and the listener is told even when the
            // upstream close throws.
            this.metrics.setEndTimeMs(System.currentTimeMillis());
            if (this.listener != null) {
                this.listener.onRequestFinished(this, this.metrics);
            }
        }
    }

    @Override
    public int getResponseCode() {
        return this.upstream.getResponseCode();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long open(n_2 dataSpec) throws HttpDataSourceException {
        this.metrics = new RequestMetrics(requestType, dataSpec.a.toString(), System.currentTimeMillis());
        try {
            long availableBytes = this.upstream.open(dataSpec);
            this.metrics.setContentType(this.upstream.getUri().toString());
            // Negative codes from upstream are stored as 0; for example, -1 becomes 0.
            int responseCode = Math.max(0, this.upstream.getResponseCode());
            this.metrics.setResponseCode(responseCode);
            return availableBytes;
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            this.metrics.setSuccess(false);
            // For an InvalidResponseCodeException, the stored code comes from the exception
            // because upstream open did not return normally.
            this.metrics.setResponseCode(e.k);
            throw e;
        } catch (Exception e) {
            this.metrics.setSuccess(false);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        try {
            int readBytes = this.upstream.read(buffer, offset, length);
            // For example, reads of 100 and 40 followed by an end-of-input result total 140.
            this.metrics.addBytesTransferred(Math.max(readBytes, 0)); // We ignore the C_END_OF_INPUT reading marker
            return readBytes;
        } catch (Exception e) {
            this.metrics.setSuccess(false);
            throw e;
        }
    }

    @Override
    public void setRequestProperty(String name, String value) {
        this.upstream.setRequestProperty(name, value);
    }

    /**
     * Receives exactly one call per close of this source, with the current metrics, whether that
     * close succeeded or threw.
     */
    public interface Listener {
        void onRequestFinished(MetricsHttpDataSource source, RequestMetrics metrics);
    }

}
