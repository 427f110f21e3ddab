/*
 * Supplies DurationProcessor objects for Dagger from a coroutine scope provider, a SourceStore3
 * and a SourceEmitter. The providers are stored at construction and resolved only in get().
 */
package com.bitmovin.player.time;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoaderFactory implements Factory<DurationProcessor> {
  private final Provider<CoroutineScopeProvider> contextProvider;

  private final Provider<SourceStore3> idProvider;

  private final Provider<SourceEmitter> statsProvider;

  public LoaderFactory(Provider<CoroutineScopeProvider> contextProvider,
      Provider<SourceStore3> idProvider, Provider<SourceEmitter> statsProvider) {
    this.contextProvider = contextProvider;
    this.idProvider = idProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public DurationProcessor get() {
    // Each call resolves all three providers and constructs a new DurationProcessor, so a
    // component that needs one shared processor has to scope it outside this class.
    return newInstance(contextProvider.get(), idProvider.get(), statsProvider.get());
  }

  public static LoaderFactory create(Provider<CoroutineScopeProvider> contextProvider,
      Provider<SourceStore3> idProvider, Provider<SourceEmitter> statsProvider) {
    return new LoaderFactory(contextProvider, idProvider, statsProvider);
  }

  public static DurationProcessor newInstance(CoroutineScopeProvider context,
      SourceStore3 id, SourceEmitter statsProvider) {
    return new DurationProcessor(context, id, statsProvider);
  }
}
