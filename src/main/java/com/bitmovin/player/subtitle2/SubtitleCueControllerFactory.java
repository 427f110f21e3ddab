/*
 * Builds SubtitleCueController instances. get() reads a PlaybackStateStore, a PlayerEventEmitter
 * and a PlayerEngine from the held sources and passes them in that order to newInstance. The
 * controller's constructor attaches a listener to the engine, so every get() registers one more
 * listener, removed only by that controller's dispose. create is the static form of the
 * constructor.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.PlaybackStateStore;

public final class SubtitleCueControllerFactory implements vh.b_2<SubtitleCueController> {
    private final st.a_2<PlaybackStateStore> playbackSourceProvider;

    private final st.a_2<PlayerEventEmitter> eventEmitterProvider;

    private final st.a_2<PlayerEngine> playerProvider;

    public SubtitleCueControllerFactory(st.a_2<PlaybackStateStore> playbackSourceProvider, st.a_2<PlayerEventEmitter> eventEmitterProvider, st.a_2<PlayerEngine> playerProvider) {
        this.playbackSourceProvider = playbackSourceProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playerProvider = playerProvider;
    }

    @java.lang.Override
    public SubtitleCueController get() {
        return newInstance(playbackSourceProvider.get(), eventEmitterProvider.get(), playerProvider.get());
    }

    public static SubtitleCueControllerFactory create(st.a_2<PlaybackStateStore> playbackSourceProvider, st.a_2<PlayerEventEmitter> eventEmitterProvider, st.a_2<PlayerEngine> playerProvider) {
        return new SubtitleCueControllerFactory(playbackSourceProvider, eventEmitterProvider, playerProvider);
    }

    public static SubtitleCueController newInstance(PlaybackStateStore playbackSourceProvider, PlayerEventEmitter eventEmitterProvider, PlayerEngine playerProvider) {
        return new SubtitleCueController(playbackSourceProvider, eventEmitterProvider, playerProvider);
    }
}
