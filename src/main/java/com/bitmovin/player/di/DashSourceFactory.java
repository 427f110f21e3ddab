/*
 * Builds a MediaSourceFactoryProvider from five injected providers. create() stores the providers.
 * Each get() then pulls one value from every provider, in constructor order, and hands them to
 * newInstance(), which constructs a new MediaSourceFactoryProvider each time.
 */
package com.bitmovin.player.di;

import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.loading.CompositeLoaderFactory;
import com.bitmovin.player.dash2.DashMediaSourceImpl;
import com.google.android.exoplayer2.source.dash.b_2;

public final class DashSourceFactory implements vh.b_2<MediaSourceFactoryProvider> {
    /**
     * The field names do not describe what the providers supply; go by the type argument, and keep
     * the positional order matching the constructor and newInstance().
     */
    private final st.a_2<PlayerEnvironment> settingsProvider;
    private final st.a_2<DashMediaSourceImpl.UtcTimingResolver> listenerProvider;
    private final st.a_2<CompositeLoaderFactory> storeProvider;
    private final st.a_2<b_2> dashSourceProvider;
    private final st.a_2<SourceEmitter> trackerProvider;
    public DashSourceFactory(st.a_2<PlayerEnvironment> settingsProvider, st.a_2<DashMediaSourceImpl.UtcTimingResolver> listenerProvider, st.a_2<CompositeLoaderFactory> storeProvider, st.a_2<b_2> dashSourceProvider, st.a_2<SourceEmitter> trackerProvider) {
        this.settingsProvider = settingsProvider;
        this.listenerProvider = listenerProvider;
        this.storeProvider = storeProvider;
        this.dashSourceProvider = dashSourceProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Calls get() on all five providers on every invocation, so any provider that creates objects
     * is asked again each time.
     */
    @Override
    public MediaSourceFactoryProvider get() {
        return newInstance(settingsProvider.get(), listenerProvider.get(), storeProvider.get(), dashSourceProvider.get(), trackerProvider.get());
    }

    /**
     * Only wraps the constructor; no provider is queried until get() runs.
     */
    public static DashSourceFactory create(st.a_2<PlayerEnvironment> settingsProvider, st.a_2<DashMediaSourceImpl.UtcTimingResolver> listenerProvider, st.a_2<CompositeLoaderFactory> storeProvider, st.a_2<b_2> dashSourceProvider, st.a_2<SourceEmitter> trackerProvider) {
        return new DashSourceFactory(settingsProvider, listenerProvider, storeProvider, dashSourceProvider, trackerProvider);
    }

    /**
     * Can be called without providers. The argument order must match the
     * MediaSourceFactoryProvider constructor, since two of the types could be swapped by mistake
     * only at their declared positions.
     */
    public static MediaSourceFactoryProvider newInstance(PlayerEnvironment settings, DashMediaSourceImpl.UtcTimingResolver listener, CompositeLoaderFactory store, b_2 dashSource, SourceEmitter tracker) {
        return new MediaSourceFactoryProvider(settings, listener, store, dashSource, tracker);
    }
}
