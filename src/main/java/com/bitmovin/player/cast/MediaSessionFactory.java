/*
 * Creates a MediaSession from a PlayerEventEmitter and a PlaylistEventListener. get() reads the
 * dispatcher and playback holders once each and passes the values to newInstance, which builds a
 * new MediaSession per call. The constructor and create() only store the two st.a_2 holders.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.factory2.PlaylistEventListener;

public final class MediaSessionFactory implements vh.b_2<MediaSession> {
    private final st.a_2<PlayerEventEmitter> dispatcher;

    private final st.a_2<PlaylistEventListener> playback;

    public MediaSessionFactory(st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<PlaylistEventListener> playbackProvider) {
        this.dispatcher = dispatcherProvider;
        this.playback = playbackProvider;
    }

    @Override
    public MediaSession get() {
        return newInstance(this.dispatcher.get(), this.playback.get());
    }

    public static MediaSessionFactory create(st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<PlaylistEventListener> playbackProvider) {
        return new MediaSessionFactory(dispatcherProvider, playbackProvider);
    }

    /**
     * The PlaylistEventListener supplied by the playback field is passed on here as
     * castPlaylistManager.
     */
    public static MediaSession newInstance(PlayerEventEmitter playerEventEmitter, PlaylistEventListener castPlaylistManager) {
        return new MediaSession(playerEventEmitter, castPlaylistManager);
    }
}
