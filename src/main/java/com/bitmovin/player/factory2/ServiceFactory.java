/*
 * Builds a new EmptyPlaylistController on each get() from the PlayerEventEmitter that
 * serviceProvider resolves. The factory keeps no instance, so every call yields a separate
 * controller holding whatever emitter the provider returns.
 */
package com.bitmovin.player.factory2;

import com.bitmovin.player.events.PlayerEventEmitter;

public final class ServiceFactory implements vh.b_2<EmptyPlaylistController> {
  private final st.a_2<PlayerEventEmitter> serviceProvider;

  public ServiceFactory(st.a_2<PlayerEventEmitter> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EmptyPlaylistController get() {
    return provide(serviceProvider.get());
  }

  public static ServiceFactory create(st.a_2<PlayerEventEmitter> serviceProvider) {
    return new ServiceFactory(serviceProvider);
  }

  public static EmptyPlaylistController provide(PlayerEventEmitter eventEmitter) {
    return new EmptyPlaylistController(eventEmitter);
  }
}
