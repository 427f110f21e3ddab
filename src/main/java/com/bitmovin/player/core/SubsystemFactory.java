/*
 * Builds the LocalStartOffsetService, which PlayerFactory takes as a dependency. Its inputs are
 * the playback state store, the source store, a coroutine scope provider, a PlaybackTimeListener,
 * a PlaybackListener and LiveTimeInfo. get() resolves those six providers in that order, passes
 * the values through the static create to the service constructor, and returns a new service on
 * each call.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.time.LiveTimeInfo;
import com.bitmovin.player.time.PlaybackListener;

import provider.Provider;

public final class SubsystemFactory implements injection.Factory<LocalStartOffsetService> {
  private final Provider<PlaybackStateStore> configProvider;
  
  private final Provider<SourceStore> contextProvider;
  
  private final Provider<CoroutineScopeProvider> scopeProvider;
  
  /**
   * Supplies the PlaybackTimeListener, a type from this package, for the fourth argument. The
   * PlaybackListener below is imported from the time package and fills the fifth.
   */
  private final Provider<PlaybackTimeListener> registryProvider;
  
  private final Provider<PlaybackListener> poolProvider;
  
  private final Provider<LiveTimeInfo> holderProvider;
  
  public SubsystemFactory(Provider<PlaybackStateStore> configProvider,
      Provider<SourceStore> contextProvider, Provider<CoroutineScopeProvider> scopeProvider,
      Provider<PlaybackTimeListener> registryProvider, Provider<PlaybackListener> poolProvider,
      Provider<LiveTimeInfo> holderProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.registryProvider = registryProvider;
    this.poolProvider = poolProvider;
    this.holderProvider = holderProvider;
  }
  
  /**
   * The providers run only here, each once per call. Nothing is cached, so two get() calls make
   * two services from whatever the providers return at those times.
   */
  @Override
  public LocalStartOffsetService get() {
    return create(configProvider.get(), contextProvider.get(), scopeProvider.get(), registryProvider.get(), poolProvider.get(), holderProvider.get());
  }
  
  public static SubsystemFactory create(Provider<PlaybackStateStore> configProvider,
      Provider<SourceStore> contextProvider, Provider<CoroutineScopeProvider> scopeProvider,
      Provider<PlaybackTimeListener> registryProvider, Provider<PlaybackListener> poolProvider,
      Provider<LiveTimeInfo> holderProvider) {
    return new SubsystemFactory(configProvider, contextProvider, scopeProvider, registryProvider, poolProvider, holderProvider);
  }

  public static LocalStartOffsetService create(PlaybackStateStore playbackStateStore,
      SourceStore sourceStore, CoroutineScopeProvider coroutineScopeProvider,
      PlaybackTimeListener playbackTimeListener, PlaybackListener playbackListener,
      LiveTimeInfo liveTimeInfo) {
    return new LocalStartOffsetService(playbackStateStore, sourceStore, coroutineScopeProvider, playbackTimeListener, playbackListener, liveTimeInfo);
  }
}
