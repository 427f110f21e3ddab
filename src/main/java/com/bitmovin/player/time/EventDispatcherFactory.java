/*
 * Supplies PlaybackTimeTranslator objects for Dagger from a coroutine scope provider, the playback
 * state store and two LivePlaybackInfo sources. Each get() resolves the four providers and builds
 * a new translator through newInstance.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventDispatcherFactory implements Factory<PlaybackTimeTranslator> {
  private final Provider<CoroutineScopeProvider> contextProvider;

  private final Provider<PlaybackStateStore> networkProvider;

  /**
   * primaryProvider and secondaryProvider have the same type, so the compiler cannot catch them
   * being swapped. Their order through the constructor, create, get and newInstance must stay as
   * it is for each to reach its own slot in PlaybackTimeTranslator.
   */
  private final Provider<LivePlaybackInfo> primaryProvider;

  private final Provider<LivePlaybackInfo> secondaryProvider;

  public EventDispatcherFactory(Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<LivePlaybackInfo> primaryProvider,
      Provider<LivePlaybackInfo> secondaryProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public PlaybackTimeTranslator get() {
    return newInstance(contextProvider.get(), networkProvider.get(), primaryProvider.get(), secondaryProvider.get());
  }

  public static EventDispatcherFactory create(
      Provider<CoroutineScopeProvider> contextProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<LivePlaybackInfo> primaryProvider,
      Provider<LivePlaybackInfo> secondaryProvider) {
    return new EventDispatcherFactory(contextProvider, networkProvider, primaryProvider, secondaryProvider);
  }

  public static PlaybackTimeTranslator newInstance(CoroutineScopeProvider context,
      PlaybackStateStore network, LivePlaybackInfo primary, LivePlaybackInfo secondary) {
    return new PlaybackTimeTranslator(context, network, primary, secondary);
  }
}
