/*
 * Supplies CastTimeService objects for Dagger, built from a CastPlayer2, a PlayerEventEmitter and
 * a PlayerEnvironment. create() and the constructor only store the three providers. Each get()
 * then resolves all three and hands them to newInstance, which constructs a new service, so two
 * calls never return the same object.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.events.PlayerEventEmitter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<CastTimeService> {
  private final Provider<CastPlayer2> contextProvider;

  private final Provider<PlayerEventEmitter> latencyProvider;

  private final Provider<PlayerEnvironment> listenerProvider;

  public ControllerFactory(Provider<CastPlayer2> contextProvider,
      Provider<PlayerEventEmitter> latencyProvider,
      Provider<PlayerEnvironment> listenerProvider) {
    this.contextProvider = contextProvider;
    this.latencyProvider = latencyProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public CastTimeService get() {
    return newInstance(contextProvider.get(), latencyProvider.get(), listenerProvider.get());
  }

  public static ControllerFactory create(Provider<CastPlayer2> contextProvider,
      Provider<PlayerEventEmitter> latencyProvider,
      Provider<PlayerEnvironment> listenerProvider) {
    return new ControllerFactory(contextProvider, latencyProvider, listenerProvider);
  }

  public static CastTimeService newInstance(CastPlayer2 context,
      PlayerEventEmitter latencyProvider, PlayerEnvironment listenerProvider) {
    // Usable directly with ready instances, bypassing the providers entirely.
    return new CastTimeService(context, latencyProvider, listenerProvider);
  }
}
