/*
 * Supplies LivePlayheadController objects for Dagger from six providers: coroutine scope provider,
 * playback state store, player event emitter, SourceStore, player engine and
 * PlaybackTimeTranslator2. The constructor and create() only store them. get() resolves all six in
 * constructor order and passes the results to newInstance, which constructs a new controller each
 * time.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<LivePlayheadController> {
  private final Provider<CoroutineScopeProvider> contextProvider;

  private final Provider<PlaybackStateStore> networkProvider;

  private final Provider<PlayerEventEmitter> latencyProvider;

  private final Provider<SourceStore> sourceProvider;

  private final Provider<PlayerEngine> trackProvider;

  private final Provider<PlaybackTimeTranslator2> clockProvider;

  public ManagerFactory(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<PlayerEventEmitter> latencyProvider, Provider<SourceStore> sourceProvider,
      Provider<PlayerEngine> trackProvider, Provider<PlaybackTimeTranslator2> clockProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.latencyProvider = latencyProvider;
    this.sourceProvider = sourceProvider;
    this.trackProvider = trackProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public LivePlayheadController get() {
    // Providers are queried on every call rather than once at construction, so each controller
    // gets whatever the providers return at that moment.
    return newInstance(contextProvider.get(), networkProvider.get(), latencyProvider.get(), sourceProvider.get(), trackProvider.get(), clockProvider.get());
  }

  public static ManagerFactory create(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<PlayerEventEmitter> latencyProvider, Provider<SourceStore> sourceProvider,
      Provider<PlayerEngine> trackProvider, Provider<PlaybackTimeTranslator2> clockProvider) {
    return new ManagerFactory(contextProvider, networkProvider, latencyProvider, sourceProvider, trackProvider, clockProvider);
  }

  public static LivePlayheadController newInstance(CoroutineScopeProvider context,
      PlaybackStateStore network, PlayerEventEmitter latencyProvider, SourceStore sourceProvider,
      PlayerEngine trackProvider, PlaybackTimeTranslator2 clockProvider) {
    // Direct path for callers that already hold the six dependencies; it takes them in the same
    // order that get() resolves them.
    return new LivePlayheadController(context, network, latencyProvider, sourceProvider, trackProvider, clockProvider);
  }
}
