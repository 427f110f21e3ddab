/*
 * Supplies LiveEdgeProvider objects for Dagger from five providers: the playback state store,
 * player engine, clock, coroutine scope provider and player config. The constructor only stores
 * the providers, and they are queried only in get(). get() builds a fresh LiveEdgeProvider through
 * newInstance on each call.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.Clock;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory implements Factory<LiveEdgeProvider> {
  private final Provider<PlaybackStateStore> managerProvider;

  private final Provider<PlayerEngine> bandwidthProvider;

  private final Provider<Clock> trackProvider;

  private final Provider<CoroutineScopeProvider> cacheProvider;

  private final Provider<PlayerConfig> configProvider;

  public ComponentFactory(Provider<PlaybackStateStore> managerProvider,
      Provider<PlayerEngine> bandwidthProvider, Provider<Clock> trackProvider,
      Provider<CoroutineScopeProvider> cacheProvider,
      Provider<PlayerConfig> configProvider) {
    this.managerProvider = managerProvider;
    this.bandwidthProvider = bandwidthProvider;
    this.trackProvider = trackProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LiveEdgeProvider get() {
    // Every call asks all five providers again, in constructor order, and constructs a new object,
    // so any sharing of dependencies between results is left to the providers.
    return newInstance(managerProvider.get(), bandwidthProvider.get(), trackProvider.get(), cacheProvider.get(), configProvider.get());
  }

  public static ComponentFactory create(Provider<PlaybackStateStore> managerProvider,
      Provider<PlayerEngine> bandwidthProvider, Provider<Clock> trackProvider,
      Provider<CoroutineScopeProvider> cacheProvider,
      Provider<PlayerConfig> configProvider) {
    return new ComponentFactory(managerProvider, bandwidthProvider, trackProvider, cacheProvider, configProvider);
  }

  public static LiveEdgeProvider newInstance(PlaybackStateStore manager,
      PlayerEngine bandwidthProvider, Clock trackProvider, CoroutineScopeProvider cacheProvider,
      PlayerConfig configProvider) {
    // Lets a caller build a LiveEdgeProvider directly from ready values, without going through
    // providers.
    return new LiveEdgeProvider(manager, bandwidthProvider, trackProvider, cacheProvider, configProvider);
  }
}
