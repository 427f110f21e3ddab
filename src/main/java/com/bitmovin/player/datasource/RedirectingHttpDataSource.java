/*
 * Extends s_2 so that, when redirect resolution is on, it follows redirect responses itself and
 * remembers where each URI led. makeConnection loops through at most 21 requests, resolves each
 * Location header against the current URL and records the hop. A later open looks the requested
 * Uri up in that record and starts at the known target. When resolution is off, open,
 * makeConnection and getResponseCode defer to the parent. The record belongs to one instance and
 * only grows.
 */
package com.bitmovin.player.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.n_2;
import com.google.android.exoplayer2.upstream.s_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import p6.s0_2;

/**
 * An HTTP data source that, if redirect resolution is enabled, follows redirects itself, records the
 * redirected URIs (from Location headers) and opens later requests for a redirected URI at its
 * recorded target.
 */
public class RedirectingHttpDataSource extends s_2 {

    /**
     * Off until setRedirectResolutionEnabled(true). The flag changes open, makeConnection and
     * getResponseCode together.
     */
    private boolean redirectResolutionEnabled = false;
    /**
     * Holds the status of the last connection made by the loop; for example, after a 302 and then
     * a 200 it holds 200.
     */
    private int responseCode = 0;

    /**
     * Maps each first-requested Uri to the last known target of its redirect chain.
     */
    private Map<Uri, Uri> redirectedUris;

    public RedirectingHttpDataSource(
            String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects,
            HttpDataSource.c_2 defaultRequestProperties
    ) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        redirectedUris = new HashMap<>();
    }

    /**
     * A relative location keeps the scheme and host of currentUrl. Only http and https results are
     * accepted. A change of scheme is rejected unless allowCrossProtocolRedirects is true, and all
     * rejections are thrown as ProtocolException.
     */
    private static URL resolveRedirectUrl(URL currentUrl, @Nullable String location, boolean allowCrossProtocolRedirects) throws IOException {
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }
        // Form the new URL.
        URL url = new URL(currentUrl, location);
        // Check that the protocol of the new URL is allowed.
        String protocol = url.getProtocol();
        if (!"https".equals(protocol) && !"http".equals(protocol)) {
            throw new ProtocolException("Unsupported protocol redirect: " + protocol);
        }
        if (!allowCrossProtocolRedirects && !protocol.equals(currentUrl.getProtocol())) {
            throw new ProtocolException(
                    "Disallowed cross-protocol redirect ("
                            + currentUrl.getProtocol()
                            + " to "
                            + protocol
                            + ")");
        }
        return url;
    }

    private n_2 resolveRedirectedRequest(n_2 dataSpec) {
        Uri resolvedUrl = getRedirectedUri(dataSpec.a);
        if (resolvedUrl != null) {
            return DataSpecs.withUri(dataSpec, resolvedUrl);
        } else {
            return dataSpec;
        }
    }

    @Nullable
    public Uri getRedirectedUri(Uri original) {
        return redirectedUris.get(original);
    }

    @Override
    public int getResponseCode() {
        // While resolution is on, returns the code recorded by the loop instead of asking the
        // parent.
        return redirectResolutionEnabled ? responseCode : super.getResponseCode();
    }

    @Override
    public HttpURLConnection makeConnection(n_2 dataSpec) throws IOException {
        if (!redirectResolutionEnabled) {
            return makeDirectConnection(dataSpec);
        }

        URL url = new URL(dataSpec.a.toString());
        byte[] postBody = dataSpec.d;
        int httpMethod = dataSpec.c;
        long position = dataSpec.g;
        long length = dataSpec.h;
        boolean allowGzip = dataSpec.d(1);
        int redirectCount = 0;
        // The initial request plus up to 20 redirects.
        while (true) {
            redirectCount++;
            // The check runs before connecting, so the 22nd request is never sent and the
            // exception reports a count of 22.
            if (redirectCount > 21) {
                throw new NoRouteToHostException("Too many redirects: " + redirectCount);
            }

            // Headers are read again from the original n_2 on each round, so every hop sends the
            // same headers.
            Map<String, String> headers = dataSpec.e;

            URL currentUrl = url;
            // Passes false as followRedirects, so redirect handling is left to this loop.
            HttpURLConnection connection = makeDirectConnection(url, httpMethod, postBody, position, length, allowGzip, false, headers);

            responseCode = connection.getResponseCode();
            // A 307 or 308 on a request that still has a body is returned as the final connection.
            // Since postBody is dropped on the first redirect, a POST that gets a 302 and then a
            // 307 does follow the 307.
            if (responseCode == HttpURLConnection.HTTP_MULT_CHOICE
                    || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                    || (postBody == null
                    && (responseCode == 307 /* HTTP_TEMP_REDIRECT */
                    || responseCode == 308 /* HTTP_PERM_REDIRECT */))) {
                // 300, 301, 302 and 303 are always followed, 307 and 308 only for requests without a body.
                // The body is dropped when following a redirect.
                postBody = null;

                String locationHeader = connection.getHeaderField("Location");
                connection.disconnect();
                url = resolveRedirectUrl(currentUrl, locationHeader, allowCrossProtocolRedirects);
                // Records the hop from currentUrl, because url already points at the new target.
                recordRedirect(Uri.parse(currentUrl.toString()), Uri.parse(url.toString()));
                continue;
            }
            return connection;
        }
    }

    @Override
    public long open(n_2 dataSpec) throws HttpDataSource.HttpDataSourceException {
        // Rewrites a request with a known target before the parent opens it, so a recorded chain
        // is not walked again.
        return super.open(redirectResolutionEnabled ? resolveRedirectedRequest(dataSpec) : dataSpec);
    }

    /**
     * Keeps chains collapsed. If an entry already points at original, that entry is moved on to
     * redirected, so A to B followed by B to C leaves A to C instead of two entries. Otherwise a
     * new entry is added, unless original already has one, in which case the existing entry is
     * kept.
     */
    private void recordRedirect(Uri original, Uri redirected) {
        // First, look up if there is already a redirect for the origin of the current chain.
        for (Map.Entry<Uri, Uri> originalToRedirect : redirectedUris.entrySet()) {
            if (s0_2.c(originalToRedirect.getValue(), original)) {
                // This redirect is part of a chain -> record the consolidated redirect.
                originalToRedirect.setValue(redirected);
                return;
            }
        }

        // There is no known redirect for this chain -> record the redirect as part of a new chain.
        if (!redirectedUris.containsKey(original)) {
            redirectedUris.put(original, redirected);
        }
    }

    @VisibleForTesting
    public HttpURLConnection makeDirectConnection(n_2 dataSpec) throws IOException {
        return super.makeConnection(dataSpec);
    }

    @VisibleForTesting
    public HttpURLConnection makeDirectConnection(URL url, int httpMethod, byte[] postBody,
                                                  long position, long length, boolean allowGzip,
                                                  boolean followRedirects,
                                                  Map<String, String> requestProperties) throws IOException {
        return super.makeConnection(url, httpMethod, postBody, position, length, allowGzip, followRedirects, requestProperties);
    }

    public void setRedirectResolutionEnabled(boolean enabled) {
        redirectResolutionEnabled = enabled;
    }
}
