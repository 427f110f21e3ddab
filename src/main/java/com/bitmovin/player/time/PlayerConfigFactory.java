/*
 * Supplies TimeChangedEventEmittingService objects for Dagger, built from a coroutine scope
 * provider, the playback state store, the player config and the player event emitter.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerConfigFactory implements Factory<TimeChangedEventEmittingService> {
  private final Provider<CoroutineScopeProvider> contextProvider;

  private final Provider<PlaybackStateStore> networkProvider;

  private final Provider<PlayerConfig> configProvider;

  private final Provider<PlayerEventEmitter> latencyProvider;

  public PlayerConfigFactory(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider, Provider<PlayerConfig> configProvider,
      Provider<PlayerEventEmitter> latencyProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
    this.latencyProvider = latencyProvider;
  }

  @Override
  public TimeChangedEventEmittingService get() {
    // All four providers are resolved on each call and a new service is constructed. Two calls
    // therefore yield two separate services, even when the providers hand back shared
    // dependencies.
    return newInstance(contextProvider.get(), networkProvider.get(), configProvider.get(), latencyProvider.get());
  }

  public static PlayerConfigFactory create(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider, Provider<PlayerConfig> configProvider,
      Provider<PlayerEventEmitter> latencyProvider) {
    return new PlayerConfigFactory(contextProvider, networkProvider, configProvider, latencyProvider);
  }

  public static TimeChangedEventEmittingService newInstance(CoroutineScopeProvider context,
      PlaybackStateStore network, PlayerConfig config, PlayerEventEmitter latencyProvider) {
    // Takes the dependencies in the same order get() resolves them, which is also the order of the
    // service's constructor arguments.
    return new TimeChangedEventEmittingService(context, network, config, latencyProvider);
  }
}
