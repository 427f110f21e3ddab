/*
 * Supplies ImageMediaPlaylistParser instances. Four providers are stored by the constructor or by
 * create, then resolved anew on each get() in the order of createInstance's parameters, so every
 * get() builds a separate parser. The names do not match the injected types: adSchedulerProvider
 * yields a CoroutineScopeProvider, configProvider a ThumbnailLoader, eventProvider a
 * SourceEventEmitter and sourceProvider an AttributesParser.
 */
package com.bitmovin.player.adscheduling;

import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.scope.AttributesParser;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.thumbnail.ThumbnailLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdSchedulerFactory implements Factory<ImageMediaPlaylistParser> {
  private final Provider<CoroutineScopeProvider> adSchedulerProvider;

  private final Provider<ThumbnailLoader> configProvider;

  private final Provider<SourceEventEmitter> eventProvider;

  private final Provider<AttributesParser> sourceProvider;

  public AdSchedulerFactory(Provider<CoroutineScopeProvider> adSchedulerProvider,
      Provider<ThumbnailLoader> configProvider,
      Provider<SourceEventEmitter> eventProvider,
      Provider<AttributesParser> sourceProvider) {
    this.adSchedulerProvider = adSchedulerProvider;
    this.configProvider = configProvider;
    this.eventProvider = eventProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ImageMediaPlaylistParser get() {
    // Each provider is called once here, left to right, and nothing is reused between calls.
    return createInstance(adSchedulerProvider.get(), configProvider.get(), eventProvider.get(), sourceProvider.get());
  }

  public static AdSchedulerFactory create(
      Provider<CoroutineScopeProvider> adSchedulerProvider,
      Provider<ThumbnailLoader> configProvider,
      Provider<SourceEventEmitter> eventProvider,
      Provider<AttributesParser> sourceProvider) {
    return new AdSchedulerFactory(adSchedulerProvider, configProvider, eventProvider, sourceProvider);
  }

  /**
   * Builds the parser from already-resolved values, for callers that hold the dependencies without
   * providers.
   */
  public static ImageMediaPlaylistParser createInstance(
      CoroutineScopeProvider adSchedulerProvider, ThumbnailLoader configProvider,
      SourceEventEmitter eventProvider, AttributesParser sourceProvider) {
    return new ImageMediaPlaylistParser(adSchedulerProvider, configProvider, eventProvider, sourceProvider);
  }
}
