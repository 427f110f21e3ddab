/*
 * Runs ExoPlayer's default HLS playlist tracker with two changes. Media playlist bundles are built
 * as PlaylistBundle objects that load through their own data source factory. Connection errors, as
 * classed by ExceptionUtils, get a fixed load error action both in the tracker and in each bundle.
 * The manifest factory goes to the parent at construction, while the bundle factory is kept here
 * and used when createBundles runs over the variant URLs.
 */
package com.bitmovin.player.playlist;

import android.net.Uri;

import com.bitmovin.player.diagnostics.ExceptionUtils;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.util.List;

public class PlaylistBundleTracker extends DefaultHlsPlaylistTracker {

    /**
     * Read only in createBundles, so media playlists can load through a different factory than the
     * manifest factory handed to the parent.
     */
    private final HlsDataSourceFactory dataSourceFactory;

    public PlaylistBundleTracker(HlsDataSourceFactory manifestDataSourceFactory, HlsDataSourceFactory bundleDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory variantPlaylistFactory) {
        super(manifestDataSourceFactory, loadErrorHandlingPolicy, variantPlaylistFactory);

        this.dataSourceFactory = bundleDataSourceFactory;
    }

    /**
     * Builds one PlaylistBundle per variant URL and puts it into the inherited playlistBundles
     * under that URL. An empty list adds nothing, and a URL listed twice leads to a second put
     * under the same key.
     */
    @Override
    public void createBundles(List<Uri> variantPlaylistUrls) {
        for (int i = 0, count = variantPlaylistUrls.size(); i < count; i++) {
            final Uri url = variantPlaylistUrls.get(i);
            PlaylistBundle bundle = new PlaylistBundle(url, dataSourceFactory);
            playlistBundles.put(url, bundle);
        }
    }

    /**
     * Connection errors while loading a playlist are answered with the fixed action {@link Loader#e};
     * any other error goes to the default handling.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        if (ExceptionUtils.isConnectionError(error)) {
            return Loader.e;
        } else {
            return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }

    /**
     * Non-static inner class, so each bundle carries a reference to its enclosing tracker. It
     * differs from the parent bundle only in its load error override.
     */
    public class PlaylistBundle extends DefaultHlsPlaylistTracker.MediaPlaylistBundle {

        public PlaylistBundle(Uri playlistUrl, HlsDataSourceFactory mediaPlaylistDataSourceFactory) {
            super(playlistUrl, mediaPlaylistDataSourceFactory);
        }

        /**
         * Connection errors while loading a media playlist are answered with the fixed action
         * {@link Loader#e}; any other error goes to the default handling.
         */
        @Override
        public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            // As in the tracker, errorCount plays no part here: every connection error on this
            // bundle's playlist returns the same action.
            if (ExceptionUtils.isConnectionError(error)) {
                return Loader.e;
            } else {
                return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
            }
        }
    }
}
