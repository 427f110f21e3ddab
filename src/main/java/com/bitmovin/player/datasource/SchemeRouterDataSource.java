/*
 * Picks a k_2 for each open from the Uri and forwards read, getUri, getResponseHeaders and close
 * to it until close clears the choice. Transfer listeners are kept in a list. defaultSource gets
 * each added listener immediately, while a newly built local source gets the whole list when it is
 * chosen. Calls must run open, read, close, and open expects no source to be selected.
 */
package com.bitmovin.player.datasource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.j_2;
import com.google.android.exoplayer2.upstream.k0_2;
import com.google.android.exoplayer2.upstream.k_2;
import com.google.android.exoplayer2.upstream.n_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import p6.s0_2;

/**
 * Scheme-dependent router data source.
 *
 * Local files (including paths under /android_asset/), asset and content URIs are read directly.
 * Network-path references and all other schemes are delegated to the provided default data source.
 */
class SchemeRouterDataSource implements k_2 {

    private final k_2 defaultSource;

    private k_2 selectedSource;
    private Context context;
    /**
     * Starts with the constructor's listener. The constructor does not add it to defaultSource, so
     * only local sources chosen later receive it.
     */
    private List<k0_2> transferListeners;

    public SchemeRouterDataSource(Context context,
                                  k0_2 transferListener,
                                  k_2 defaultSource) {
        this.defaultSource = p6.a_2.e(defaultSource);
        this.context = context;
        this.transferListeners = new ArrayList<>();
        this.transferListeners.add(transferListener);
    }

    private void applyTransferListeners() {
        // defaultSource already receives each added listener in addTransferListener, so applying
        // the list here would register them twice.
        if (selectedSource == defaultSource) {
            return;
        }

        for (k0_2 transferListener : transferListeners) {
            selectedSource.addTransferListener(transferListener);
        }
    }

    @Override
    public void addTransferListener(k0_2 transferListener) {
        transferListeners.add(transferListener);
        defaultSource.addTransferListener(transferListener);
        // A local source chosen by an earlier open gets the new listener now, because the list was
        // applied to it before this listener existed.
        if (selectedSource != defaultSource && selectedSource != null) {
            selectedSource.addTransferListener(transferListener);
        }
    }

    @Override
    public void close() throws IOException {
        if (selectedSource != null) {
            try {
                selectedSource.close();
            } finally {
                // Cleared in finally, so the next open can run even if close threw.
                selectedSource = null;
            }
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return selectedSource == null ? j_2.a(this) :
                selectedSource.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return selectedSource == null ? null : selectedSource.getUri();
    }

    @Override
    public long open(n_2 dataSpec) throws IOException {
        p6.a_2.g(selectedSource == null);

        String scheme = dataSpec.a.getScheme();

        // Tested first because a "//" reference has no scheme and must go to defaultSource before
        // any scheme test.
        if (dataSpec.a.toString().startsWith("//")) {
            selectedSource = defaultSource;
        } else if (s0_2.w0(dataSpec.a)) {
            if (dataSpec.a.getPath().startsWith("/android_asset/")) {
                selectedSource = new AssetDataSource(context);
            } else {
                selectedSource = new FileDataSource();
            }
        } else if ("asset".equals(scheme)) {
            selectedSource = new AssetDataSource(context);
        } else if ("content".equals(scheme)) {
            selectedSource = new ContentDataSource(context);
        } else {
            // Any remaining scheme, for example http or https, goes to defaultSource.
            selectedSource = defaultSource;
        }

        applyTransferListeners();
        return selectedSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return selectedSource.read(buffer, offset, length);
    }
}
