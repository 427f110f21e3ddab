/*
 * Constructs a new PlaylistEventBridge on every get() from four providers. It resolves a
 * PlaybackStateStore, a PlayerEngine, a PlayerEventEmitter and a SourceStore in that order and
 * passes them to the bridge's constructor. Nothing is cached, so each call yields a distinct
 * bridge.
 */
package com.bitmovin.player.factory2;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.PlaybackStateStore;

public final class ControllerFactory implements vh.b_2<PlaylistEventBridge> {
  /**
   * Each field feeds the constructor argument in the same position: controllerProvider gives the
   * PlaybackStateStore, bridgeProvider the PlayerEngine, clockProvider the PlayerEventEmitter and
   * trackProvider the SourceStore.
   */
  private final st.a_2<PlaybackStateStore> controllerProvider;

  private final st.a_2<PlayerEngine> bridgeProvider;

  private final st.a_2<PlayerEventEmitter> clockProvider;

  private final st.a_2<SourceStore> trackProvider;

  public ControllerFactory(st.a_2<PlaybackStateStore> controllerProvider,
      st.a_2<PlayerEngine> bridgeProvider, st.a_2<PlayerEventEmitter> clockProvider,
      st.a_2<SourceStore> trackProvider) {
    this.controllerProvider = controllerProvider;
    this.bridgeProvider = bridgeProvider;
    this.clockProvider = clockProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public PlaylistEventBridge get() {
    return provide(controllerProvider.get(), bridgeProvider.get(), clockProvider.get(), trackProvider.get());
  }

  public static ControllerFactory create(st.a_2<PlaybackStateStore> controllerProvider,
      st.a_2<PlayerEngine> bridgeProvider, st.a_2<PlayerEventEmitter> clockProvider,
      st.a_2<SourceStore> trackProvider) {
    return new ControllerFactory(controllerProvider, bridgeProvider, clockProvider, trackProvider);
  }

  public static PlaylistEventBridge provide(PlaybackStateStore playbackStateStore,
      PlayerEngine playerEngine, PlayerEventEmitter eventEmitter, SourceStore sourceStore) {
    return new PlaylistEventBridge(playbackStateStore, playerEngine, eventEmitter, sourceStore);
  }
}
