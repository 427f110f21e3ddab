/*
 * Supplies LiveLatencyController objects for Dagger from eight providers: coroutine scope
 * provider, playback state store, player event emitter, player environment, BufferHealthChecker,
 * player engine, clock and LiveTimeInfo. The constructor and create() only store the providers.
 * get() resolves them, and newInstance constructs the controller.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.buffer.BufferHealthChecker;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.Clock;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<LiveLatencyController> {
  private final Provider<CoroutineScopeProvider> contextProvider;

  private final Provider<PlaybackStateStore> networkProvider;

  private final Provider<PlayerEventEmitter> loaderProvider;

  private final Provider<PlayerEnvironment> cacheProvider;

  private final Provider<BufferHealthChecker> clientProvider;

  private final Provider<PlayerEngine> trackProvider;

  private final Provider<Clock> managerProvider;

  private final Provider<LiveTimeInfo> listenerProvider;

  public SessionFactory(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<PlayerEventEmitter> loaderProvider,
      Provider<PlayerEnvironment> cacheProvider,
      Provider<BufferHealthChecker> clientProvider, Provider<PlayerEngine> trackProvider,
      Provider<Clock> managerProvider, Provider<LiveTimeInfo> listenerProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.loaderProvider = loaderProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.trackProvider = trackProvider;
    this.managerProvider = managerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public LiveLatencyController get() {
    // Resolves the eight providers left to right in constructor order and builds a new controller
    // each time. If a provider throws, construction stops before any later provider is asked.
    return newInstance(contextProvider.get(), networkProvider.get(), loaderProvider.get(), cacheProvider.get(), clientProvider.get(), trackProvider.get(), managerProvider.get(), listenerProvider.get());
  }

  public static SessionFactory create(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<PlayerEventEmitter> loaderProvider,
      Provider<PlayerEnvironment> cacheProvider,
      Provider<BufferHealthChecker> clientProvider, Provider<PlayerEngine> trackProvider,
      Provider<Clock> managerProvider, Provider<LiveTimeInfo> listenerProvider) {
    // Static wrapper around the constructor. Keeping the parameter order the same across the
    // constructor, create and newInstance keeps each provider matched to its constructor slot.
    return new SessionFactory(contextProvider, networkProvider, loaderProvider, cacheProvider, clientProvider, trackProvider, managerProvider, listenerProvider);
  }

  public static LiveLatencyController newInstance(CoroutineScopeProvider context,
      PlaybackStateStore network, PlayerEventEmitter loader, PlayerEnvironment cache,
      BufferHealthChecker client, PlayerEngine trackProvider, Clock managerProvider,
      LiveTimeInfo listenerProvider) {
    // Direct path for callers that already hold all eight dependencies, bypassing the providers.
    return new LiveLatencyController(context, network, loader, cache, client, trackProvider, managerProvider, listenerProvider);
  }
}
