/*
 * Creates a CastSessionListener from a PlaybackStateStore and a PlayerEventEmitter. get() calls
 * get() on the connectionState and dispatcher holders, and newInstance passes both to the
 * CastSessionListener constructor, so each call produces a separate listener.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.state.PlaybackStateStore;

public final class QueueTrackerFactory implements vh.b_2<CastSessionListener> {
    private final st.a_2<PlaybackStateStore> connectionState;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    public QueueTrackerFactory(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<PlayerEventEmitter> dispatcherProvider) {
        this.connectionState = connectionStateProvider;
        this.dispatcher = dispatcherProvider;
    }

    @Override
    public CastSessionListener get() {
        return newInstance(this.connectionState.get(), this.dispatcher.get());
    }

    public static QueueTrackerFactory create(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<PlayerEventEmitter> dispatcherProvider) {
        return new QueueTrackerFactory(connectionStateProvider, dispatcherProvider);
    }

    /**
     * Static and without holders, for callers that already have both objects. The
     * PlaybackStateStore is passed on as playerStateHolder.
     */
    public static CastSessionListener newInstance(PlaybackStateStore playerStateHolder, PlayerEventEmitter playerEventEmitter) {
        return new CastSessionListener(playerStateHolder, playerEventEmitter);
    }
}
