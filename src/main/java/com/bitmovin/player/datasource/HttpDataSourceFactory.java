/*
 * Builds HttpsFallbackDataSource instances that share the settings given at construction: user
 * agent, timeouts, the cross-protocol redirect flag, the redirect resolution flag, the warning
 * listener and an optional transfer listener. Each call to createDataSourceInternal returns a new
 * source with its own state. Redirect records kept by one source are therefore not visible to
 * another.
 */
package com.bitmovin.player.datasource;

import com.bitmovin.player.diagnostics.SourceWarningListener;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.k0_2;

public class HttpDataSourceFactory extends HttpDataSource.a_2 {

    private final String userAgent;
    private final k0_2 transferListener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final boolean redirectResolution;
    private final SourceWarningListener warningReporter;

    public HttpDataSourceFactory(
            String userAgent,
            k0_2 transferListener,
            SourceWarningListener warningReporter
    ) {
        // Defaults are 8000 ms for both the connect and read timeouts, with cross-protocol
        // redirects off and redirect resolution off.
        this(userAgent, transferListener, 8000, 8000, false, false, warningReporter);
    }

    public HttpDataSourceFactory(
            String userAgent,
            k0_2 transferListener,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects,
            boolean redirectResolution,
            SourceWarningListener warningReporter
    ) {
        this.userAgent = userAgent;
        this.transferListener = transferListener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.redirectResolution = redirectResolution;
        this.warningReporter = warningReporter;
    }

    @Override
    public HttpsFallbackDataSource createDataSourceInternal(HttpDataSource.c_2 requestProperties) {
        HttpsFallbackDataSource dataSource = new HttpsFallbackDataSource(userAgent,
                        connectTimeoutMillis,
                        readTimeoutMillis,
                        allowCrossProtocolRedirects,
                        requestProperties,
                        warningReporter);
        // A null transferListener is accepted and is then not registered.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        // Set after construction because HttpsFallbackDataSource takes no such constructor
        // argument. It has to be in place before open, because open and makeConnection read the
        // flag.
        dataSource.setRedirectResolutionEnabled(redirectResolution);
        return dataSource;
    }
}
