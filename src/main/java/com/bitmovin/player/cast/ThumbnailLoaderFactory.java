/*
 * Produces CastPlayerStateForwarder objects from a PlaybackStateStore and a CastPlayer2, held in
 * the connectionState and sessionStore st.a_2 fields. Each get() reads both once and passes them
 * through newInstance to the constructor, returning a newly built forwarder. The constructor and
 * create() only store the holders.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.state.PlaybackStateStore;

public final class ThumbnailLoaderFactory implements vh.b_2<CastPlayerStateForwarder> {
    private final st.a_2<PlaybackStateStore> connectionState;

    private final st.a_2<CastPlayer2> sessionStore;

    public ThumbnailLoaderFactory(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<CastPlayer2> sessionStoreProvider) {
        this.connectionState = connectionStateProvider;
        this.sessionStore = sessionStoreProvider;
    }

    @Override
    public CastPlayerStateForwarder get() {
        return newInstance(this.connectionState.get(), this.sessionStore.get());
    }

    public static ThumbnailLoaderFactory create(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<CastPlayer2> sessionStoreProvider) {
        return new ThumbnailLoaderFactory(connectionStateProvider, sessionStoreProvider);
    }

    /**
     * Null arguments are passed on unchanged, because no check happens at this level.
     */
    public static CastPlayerStateForwarder newInstance(PlaybackStateStore playerStateHolder, CastPlayer2 castPlayer2) {
        return new CastPlayerStateForwarder(playerStateHolder, castPlayer2);
    }
}
