/*
 * Builds a SubtitleMediaSourceCreator from two injected providers. get() resolves both providers
 * each time and passes the values through newInstance(), creating a new instance on every call.
 */
package com.bitmovin.player.di;

import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;

public final class SessionFactory implements vh.b_2<SubtitleMediaSourceCreator>  {
    private final st.a_2<SourceEventEmitter> clientProvider;
    private final st.a_2<PlayerEngine> cacheProvider;
    public SessionFactory(st.a_2<SourceEventEmitter> clientProvider, st.a_2<PlayerEngine> cacheProvider) {
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * The first argument is the SourceEventEmitter and the second the PlayerEngine, matching the
     * creator's constructor order.
     */
    @Override
    public SubtitleMediaSourceCreator get() {
        return newInstance(clientProvider.get(), cacheProvider.get());
    }

    public static SessionFactory create(st.a_2<SourceEventEmitter> clientProvider, st.a_2<PlayerEngine> cacheProvider) {
        return new SessionFactory(clientProvider, cacheProvider);
    }

    /**
     * Constructs directly from already-resolved values; neither value is checked for null here.
     */
    public static SubtitleMediaSourceCreator newInstance(SourceEventEmitter client, PlayerEngine cache) {
        return new SubtitleMediaSourceCreator(client, cache);
    }
}
