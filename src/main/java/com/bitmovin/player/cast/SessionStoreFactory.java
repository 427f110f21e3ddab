/*
 * Builds a CastAvailableTracksForwarder from a PlaybackStateStore and a CastPlayer2, read from the
 * connectionState and sessionStore holders on each get() call. newInstance passes them in that
 * order to the constructor, so every get() yields a new forwarder and no instance is kept.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.state.PlaybackStateStore;

public final class SessionStoreFactory implements vh.b_2<CastAvailableTracksForwarder> {
    private final st.a_2<PlaybackStateStore> connectionState;

    private final st.a_2<CastPlayer2> sessionStore;

    public SessionStoreFactory(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<CastPlayer2> sessionStoreProvider) {
        this.connectionState = connectionStateProvider;
        this.sessionStore = sessionStoreProvider;
    }

    @Override
    public CastAvailableTracksForwarder get() {
        return newInstance(this.connectionState.get(), this.sessionStore.get());
    }

    public static SessionStoreFactory create(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<CastPlayer2> sessionStoreProvider) {
        return new SessionStoreFactory(connectionStateProvider, sessionStoreProvider);
    }

    /**
     * Takes the same two inputs as ThumbnailLoaderFactory.newInstance but constructs a different
     * type from them.
     */
    public static CastAvailableTracksForwarder newInstance(PlaybackStateStore playerStateHolder, CastPlayer2 castPlayer2) {
        return new CastAvailableTracksForwarder(playerStateHolder, castPlayer2);
    }
}
