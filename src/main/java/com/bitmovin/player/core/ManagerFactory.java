/*
 * Creates PlayerStateSync objects that link a PlaybackStateStore, a PlayerEventEmitter and a
 * PlayerEngine. get() resolves the three providers in that order and forwards the values through
 * the static create to the constructor. PlayerFactory takes a PlayerStateSync through a provider
 * of that type.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.PlaybackStateStore;

import provider.Provider;

public final class ManagerFactory implements injection.Factory<PlayerStateSync> {
  private final Provider<PlaybackStateStore> configProvider;
  
  private final Provider<PlayerEventEmitter> contextProvider;
  
  private final Provider<PlayerEngine> adapterProvider;
  
  public ManagerFactory(Provider<PlaybackStateStore> configProvider,
      Provider<PlayerEventEmitter> contextProvider, Provider<PlayerEngine> adapterProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }
  
  @Override
  public PlayerStateSync get() {
    // Each call yields a fresh PlayerStateSync. Reusing one instance would need the caller or the
    // framework to cache it.
    return create(configProvider.get(), contextProvider.get(), adapterProvider.get());
  }
  
  public static ManagerFactory create(Provider<PlaybackStateStore> configProvider,
      Provider<PlayerEventEmitter> contextProvider, Provider<PlayerEngine> adapterProvider) {
    return new ManagerFactory(configProvider, contextProvider, adapterProvider);
  }

  public static PlayerStateSync create(PlaybackStateStore playbackStateStore,
      PlayerEventEmitter emitter, PlayerEngine playerEngine) {
    return new PlayerStateSync(playbackStateStore, emitter, playerEngine);
  }
}
