/*
 * Builds a SourceMediaSourceProvider from nine injected providers. The providers are stored at
 * construction. Each get() resolves all nine in declaration order and passes the results to
 * newInstance(), which constructs a new SourceMediaSourceProvider each time. The order of the nine
 * values, from id and config through the handler, source store and listeners to the quality
 * listener, is fixed by that constructor.
 */
package com.bitmovin.player.di;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.loading.PlayerMediaSourceListener;
import com.bitmovin.player.quality2.DownloadQualityListener;

public final class PlayerCoreFactory implements vh.b_2<SourceMediaSourceProvider> {
    /**
     * Supplies the String passed as the first constructor argument, the id.
     */
    private final st.a_2<String> idProvider;
    private final st.a_2<PlayerConfig> configProvider;
    private final st.a_2<Handler> handlerProvider;
    private final st.a_2<SourceStore> sessionProvider;
    private final st.a_2<PlayerMediaSourceListener> storeProvider;
    private final st.a_2<DataSourceFactoryProvider> listenerProvider;
    private final st.a_2<MediaSourceFactoryProvider2> trackerProvider;
    private final st.a_2<SubtitleMediaSourceFactory> eventBusProvider;
    private final st.a_2<DownloadQualityListener> managerProvider;
    /**
     * Stores the providers only; none of them is resolved here, so construction cannot fail on
     * provider lookups.
     */
    public PlayerCoreFactory(st.a_2<String> idProvider, st.a_2<PlayerConfig> configProvider, st.a_2<Handler> handlerProvider, st.a_2<SourceStore> sessionProvider, st.a_2<PlayerMediaSourceListener> storeProvider, st.a_2<DataSourceFactoryProvider> listenerProvider, st.a_2<MediaSourceFactoryProvider2> trackerProvider, st.a_2<SubtitleMediaSourceFactory> eventBusProvider, st.a_2<DownloadQualityListener> managerProvider) {
        this.idProvider = idProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.trackerProvider = trackerProvider;
        this.eventBusProvider = eventBusProvider;
        this.managerProvider = managerProvider;
    }

    /**
     * Resolves every provider anew on each call, so two calls produce two separate
     * SourceMediaSourceProvider objects even when the providers return the same values.
     */
    @Override
    public SourceMediaSourceProvider get() {
        return newInstance(idProvider.get(), configProvider.get(), handlerProvider.get(), sessionProvider.get(), storeProvider.get(), listenerProvider.get(), trackerProvider.get(), eventBusProvider.get(), managerProvider.get());
    }

    /**
     * Equivalent to the constructor; kept as a static entry point with the same nine-provider
     * signature.
     */
    public static PlayerCoreFactory create(st.a_2<String> idProvider, st.a_2<PlayerConfig> configProvider, st.a_2<Handler> handlerProvider, st.a_2<SourceStore> sessionProvider, st.a_2<PlayerMediaSourceListener> storeProvider, st.a_2<DataSourceFactoryProvider> listenerProvider, st.a_2<MediaSourceFactoryProvider2> trackerProvider, st.a_2<SubtitleMediaSourceFactory> eventBusProvider, st.a_2<DownloadQualityListener> managerProvider) {
        return new PlayerCoreFactory(idProvider, configProvider, handlerProvider, sessionProvider, storeProvider, listenerProvider, trackerProvider, eventBusProvider, managerProvider);
    }

    /**
     * Direct construction path that takes resolved values instead of providers. Parameter names
     * such as store, listener, tracker, eventBus and manager do not match their types, so bind
     * arguments by type and position.
     */
    public static SourceMediaSourceProvider newInstance(String id, PlayerConfig config, Handler handler, SourceStore sourceStore, PlayerMediaSourceListener store, DataSourceFactoryProvider listener, MediaSourceFactoryProvider2 tracker, SubtitleMediaSourceFactory eventBus, DownloadQualityListener manager) {
        return new SourceMediaSourceProvider(id, config, handler, sourceStore, store, listener, tracker, eventBus, manager);
    }
}
