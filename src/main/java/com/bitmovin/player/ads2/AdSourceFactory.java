/*
 * Supplies AdVolumeController instances. Three providers are stored at construction and resolved
 * on every get(), and their results go positionally to the AdVolumeController constructor, so each
 * get() builds a new controller. The field names do not reflect their types: gPlayerConfigProvider
 * yields a CoroutineScopeProvider, networkProvider a PlaybackStateStore and sourceProvider an
 * AdvertisingService.
 */
package com.bitmovin.player.ads2;

import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdSourceFactory implements Factory<AdVolumeController> {
  private final Provider<CoroutineScopeProvider> gPlayerConfigProvider;

  private final Provider<PlaybackStateStore> networkProvider;

  private final Provider<AdvertisingService> sourceProvider;

  public AdSourceFactory(Provider<CoroutineScopeProvider> gPlayerConfigProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<AdvertisingService> sourceProvider) {
    this.gPlayerConfigProvider = gPlayerConfigProvider;
    this.networkProvider = networkProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AdVolumeController get() {
    return createInstance(gPlayerConfigProvider.get(), networkProvider.get(), sourceProvider.get());
  }

  public static AdSourceFactory create(
      Provider<CoroutineScopeProvider> gPlayerConfigProvider,
      Provider<PlaybackStateStore> networkProvider,
      Provider<AdvertisingService> sourceProvider) {
    return new AdSourceFactory(gPlayerConfigProvider, networkProvider, sourceProvider);
  }

  /**
   * Builds the controller directly from resolved values, bypassing the providers.
   */
  public static AdVolumeController createInstance(CoroutineScopeProvider gPlayerConfigProvider,
      PlaybackStateStore networkProvider, AdvertisingService sourceProvider) {
    return new AdVolumeController(gPlayerConfigProvider, networkProvider, sourceProvider);
  }
}
