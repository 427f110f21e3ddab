/*
 * Sits in front of an upstream HttpDataSource and, when NetworkConfig supplies callbacks, lets
 * them rewrite the outgoing request and wrap the response. open builds an HttpRequest from the n_2
 * and the local header copy, then blocks on the request callback's Future. It applies the answer
 * to the n_2 and headers, opens upstream, and may install a PreprocessHttpResponseLoader. From
 * then on, read and close go through that loader. Headers are stored both locally and in upstream.
 */
package com.bitmovin.player.datasource;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmData;
import com.bitmovin.player.api.drm.DrmRequest;
import com.bitmovin.player.api.network.HttpRequest;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.diagnostics.SourceWarningListener;
import com.bitmovin.player.scope.DefaultCoroutineScopeProvider;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.k0_2;
import com.google.android.exoplayer2.upstream.n_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A {@link HttpDataSource} wrapping an upstream HttpDataSource, adding the possibility
 * for preprocessing HTTP requests and responses with headers, URL, body etc change by a
 * {@link NetworkConfig} request- and response- preprocessing callbacks.
 */
public class PreprocessingHttpDataSource implements HttpDataSource {

    private static final vx.a_2 LOG = vx.b_2.i(PreprocessingHttpDataSource.class);

    @Nullable
    private final NetworkConfig networkConfig;

    private final SourceWarningListener warningReporter;

    private final HttpRequestType requestType;
    private final HttpDataSource upstream;
    /**
     * Local copy of the headers, locked on itself. It must match upstream because buildRequest
     * reads headers only from here.
     */
    private final c_2 requestProperties;

    /**
     * When set, buildRequest returns a DrmRequest that carries this data typed as a PSSH box.
     */
    @Nullable
    private byte[] psshData;
    @Nullable
    private PreprocessHttpResponseLoader responseProcessor;
    /**
     * Holds the request built for, or returned by, the request callback. It is handed to the
     * response loader so that the loader sees the rewritten request.
     */
    private HttpRequest pendingRequest;

    public PreprocessingHttpDataSource(
            HttpRequestType requestType, HttpDataSource upstream,
            @Nullable NetworkConfig networkConfig,
            SourceWarningListener warningReporter) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.networkConfig = networkConfig;
        this.warningReporter = warningReporter;

        this.requestProperties = new c_2();
    }

    /**
     * The method code goes through HttpMethods: code 2 gives "POST" and unknown codes give "GET".
     */
    private HttpRequest buildRequest(n_2 dataSpec) {
        String url = dataSpec.a.toString();
        Map<String, String> headers = requestProperties.c();
        byte[] body = dataSpec.d;
        String method = HttpMethods.toMethodName(dataSpec.c);

        return psshData != null
            ? new DrmRequest(new DrmData(psshData, DrmData.Type.PsshBox), url, headers, body, method)
            : new HttpRequest(url, headers, body, method);
    }

    @Override
    public void addTransferListener(k0_2 transferListener) {
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public void clearAllRequestProperties() {
        // Clears the local copy under its lock and then upstream, so both end up empty.
        synchronized (this.requestProperties) {
            requestProperties.a();
        }
        this.upstream.clearAllRequestProperties();
    }

    @Override
    public void clearRequestProperty(String name) {
        p6.a_2.e(name);
        synchronized (this.requestProperties) {
            requestProperties.d(name);
        }
        this.upstream.clearRequestProperty(name);
    }

    @Override
    public void close() throws HttpDataSourceException {
        // The loader is closed before upstream because it was built over upstream.
        if (responseProcessor != null) {
            this.responseProcessor.close();
        }
        this.upstream.close();
    }

    @Override
    public int getResponseCode() {
        return upstream.getResponseCode();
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
        Future<HttpRequest> preprocessHttpRequestFuture;
        // Without a request callback, the n_2 is opened unchanged and pendingRequest is left as it
        // was.
        if (this.networkConfig != null && this.networkConfig.getPreprocessHttpRequestCallback() != null) {
            pendingRequest = buildRequest(dataSpec);
            preprocessHttpRequestFuture = this.networkConfig.getPreprocessHttpRequestCallback().preprocessHttpRequest(requestType, pendingRequest);
        } else {
            preprocessHttpRequestFuture = null;
        }

        if (preprocessHttpRequestFuture != null) {
            try {
                // Blocks the calling thread until the callback's Future completes.
                HttpRequest preprocessedHttpRequest = preprocessHttpRequestFuture.get();
                pendingRequest = preprocessedHttpRequest;
                dataSpec = applyRequest(dataSpec, preprocessedHttpRequest);
            } catch (InterruptedException | ExecutionException e) {
                // Restores the interrupt flag on interruption. On either failure a warning is
                // reported, and the unmodified n_2 is opened.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                String msg = "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: " + getUri();
                warningReporter.onSourceWarning(SourceWarningCode.General, msg);
                LOG.a(msg);
            }
        }

        long availableBytes = this.upstream.open(dataSpec);

        // MediaProgressive requests never use the response callback, even when one is configured.
        if (this.requestType != HttpRequestType.MediaProgressive && this.networkConfig != null && this.networkConfig.getPreprocessHttpResponseCallback() != null) {
            HttpRequest msc = this.pendingRequest;
            // pendingRequest is null when only a response callback is configured, so a fresh
            // request is built from the n_2.
            this.responseProcessor = new PreprocessHttpResponseLoader(msc != null ? msc : buildRequest(dataSpec),
                    this.networkConfig.getPreprocessHttpResponseCallback(),
                    this.requestType,
                    this.upstream,
                    new DefaultCoroutineScopeProvider(),
                    availableBytes);
            // The byte count returned to the caller comes from the loader rather than directly
            // from upstream open.
            availableBytes = this.responseProcessor.getAvailableBytes();
        } else {
            // Reset so that read and close on this request do not reach a loader left over from an
            // earlier open.
            this.responseProcessor = null;
        }
        return availableBytes;
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (this.responseProcessor != null) {
            return this.responseProcessor.read(buffer, offset, length);
        } else {
            return this.upstream.read(buffer, offset, length);
        }
    }

    @Override
    public void setRequestProperty(String name, String value) {
        p6.a_2.e(name);
        p6.a_2.e(value);
        synchronized (this.requestProperties) {
            // Written to both the local copy and upstream, so buildRequest and the real connection
            // use the same headers.
            requestProperties.e(name, value);
        }
        this.upstream.setRequestProperty(name, value);
    }

    /**
     * Builds a new n_2 with the callback's URL, method code and body, and keeps the remaining
     * fields. For example, "HEAD" maps to 3 and unknown names map to 1. All request properties are
     * then replaced by the callback's headers, and a null header map leaves none set.
     */
    private n_2 applyRequest(n_2 dataSpec, HttpRequest request) {
        Uri newUri = Uri.parse(request.getUrl());
        int method = HttpMethods.toMethodCode(request.getMethod());
        n_2 result = new n_2(newUri, method, request.getBody(), dataSpec.f, dataSpec.g, dataSpec.h, dataSpec.i, dataSpec.j);

        clearAllRequestProperties();
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                setRequestProperty(e.getKey(), e.getValue());
            }
        }

        return result;
    }

    public void setPsshData(@Nullable byte[] psshData) {
        this.psshData = psshData;
    }

}
