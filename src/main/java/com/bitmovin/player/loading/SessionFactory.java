/*
 * Builds a SourceDrmSessionProvider from a String id, the PlayerConfig, a PlaybackStateStore, a
 * SourceStore, a DrmSessionManagerFactory and a SourceEmitter. Each one comes from calling get()
 * on a stored st.a_2 value, in field order, when get() runs. newInstance then passes them by
 * position into a new provider on every call, and create mirrors the constructor.
 */
package com.bitmovin.player.loading;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.drm3.DrmSessionManagerFactory;
import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.state.PlaybackStateStore;

public final class SessionFactory implements vh.b_2<SourceDrmSessionProvider> {
    private final st.a_2<String> idProvider;

    private final st.a_2<PlayerConfig> configProvider;

    private final st.a_2<PlaybackStateStore> connectorProvider;

    private final st.a_2<SourceStore> sessionProvider;

    private final st.a_2<DrmSessionManagerFactory> storageProvider;

    private final st.a_2<SourceEmitter> scopeProvider;

    /**
     * Only stores the six values, with no get() calls and no checks, so a problem with any
     * dependency first surfaces on the first get().
     */
    public SessionFactory(st.a_2<String> idProvider, st.a_2<PlayerConfig> configProvider,
            st.a_2<PlaybackStateStore> connectorProvider,
            st.a_2<SourceStore> sessionProvider,
            st.a_2<DrmSessionManagerFactory> storageProvider,
            st.a_2<SourceEmitter> scopeProvider) {
        this.idProvider = idProvider;
        this.configProvider = configProvider;
        this.connectorProvider = connectorProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public SourceDrmSessionProvider get() {
        return newInstance(idProvider.get(), configProvider.get(), connectorProvider.get(), sessionProvider.get(), storageProvider.get(), scopeProvider.get());
    }

    public static SessionFactory create(st.a_2<String> idProvider,
            st.a_2<PlayerConfig> configProvider, st.a_2<PlaybackStateStore> connectorProvider,
            st.a_2<SourceStore> sessionProvider,
            st.a_2<DrmSessionManagerFactory> storageProvider,
            st.a_2<SourceEmitter> scopeProvider) {
        return new SessionFactory(idProvider, configProvider, connectorProvider, sessionProvider, storageProvider, scopeProvider);
    }

    /**
     * The names do not follow the types (storageProvider yields the DrmSessionManagerFactory,
     * scopeProvider the SourceEmitter), so keep the argument order aligned with the provider's
     * constructor when editing.
     */
    public static SourceDrmSessionProvider newInstance(String id, PlayerConfig config,
            PlaybackStateStore connector, SourceStore session,
            DrmSessionManagerFactory storage, SourceEmitter scope) {
        return new SourceDrmSessionProvider(id, config, connector, session, storage, scope);
    }
}
