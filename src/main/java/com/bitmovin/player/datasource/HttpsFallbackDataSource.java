/*
 * Tries https first for URIs whose text starts with "//", and retries over http after any
 * IOException. Both attempts go through the redirect-aware parent open, and all other URIs go to
 * it unchanged. A warning is reported before the http retry.
 */
package com.bitmovin.player.datasource;

import android.net.Uri;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.diagnostics.SourceWarningListener;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.n_2;

import java.io.IOException;

/**
 * Data source that requests network-path reference URIs ("//...") via https and falls back to plain
 * http if the https based request fails.
 */
class HttpsFallbackDataSource extends RedirectingHttpDataSource {

    private static final vx.a_2 LOG = vx.b_2.i(HttpsFallbackDataSource.class);

    private final SourceWarningListener warningReporter;

    public HttpsFallbackDataSource(
            String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects,
            HttpDataSource.c_2 defaultRequestProperties,
            SourceWarningListener warningReporter
    ) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        this.warningReporter = warningReporter;
    }

    @Override
    public long open(n_2 dataSpec) throws HttpDataSource.HttpDataSourceException {
        if (dataSpec.a.toString().startsWith("//")) {

            n_2 https = DataSpecs.withUri(dataSpec, Uri.parse("https:" + dataSpec.a.toString()));

            try {
                return super.open(https);
            } catch (IOException ioException) {
                LOG.debug("open: can not open source over https, falling back to http.");
                warningReporter.onSourceWarning(SourceWarningCode.General, "Network-path reference URI could not be reached over https, falling back to http.");
                // The http attempt is not wrapped, so if it fails too, its exception reaches the
                // caller after the warning has already been sent.
                return super.open(DataSpecs.withUri(dataSpec, Uri.parse("http:" + dataSpec.a.toString())));
            }
        }

        return super.open(dataSpec);
    }
}
