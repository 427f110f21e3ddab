/*
 * Supplies AdManager instances as an injection Factory. It stores ten providers, and each get()
 * resolves all of them in the order of createInstance's parameters and builds a fresh AdManager
 * from the results. No instance is cached here, so sharing depends on how each provider is bound.
 * Field and parameter names do not match the types they carry: gPlayerConfigProvider holds a
 * CoroutineScopeProvider, networkProvider a PlaybackStateStore, tagProvider a
 * ScheduledAdItemManager. Only the declared types decide what is injected.
 */
package com.bitmovin.player.ads2;

import android.content.Context;

import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.time.LowLatencyController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdManagerFactory implements Factory<AdManager> {
  private final Provider<CoroutineScopeProvider> gPlayerConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PlaybackStateStore> networkProvider;

  private final Provider<PlayerEventEmitter> sourceProvider;

  private final Provider<PlayerEnvironment> configProvider;

  private final Provider<LowLatencyController> storageProvider;

  private final Provider<PlaybackService> sessionProvider;

  private final Provider<AdTrackingListener> eventProvider;

  private final Provider<AdViewGroupContainer> adProvider;

  private final Provider<ScheduledAdItemManager> tagProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  public AdManagerFactory(Provider<CoroutineScopeProvider> gPlayerConfigProvider,
      Provider<Context> contextProvider, Provider<PlaybackStateStore> networkProvider,
      Provider<PlayerEventEmitter> sourceProvider,
      Provider<PlayerEnvironment> configProvider,
      Provider<LowLatencyController> storageProvider,
      Provider<PlaybackService> sessionProvider,
      Provider<AdTrackingListener> eventProvider,
      Provider<AdViewGroupContainer> adProvider,
      Provider<ScheduledAdItemManager> tagProvider) {
    this.gPlayerConfigProvider = gPlayerConfigProvider;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.eventProvider = eventProvider;
    this.adProvider = adProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public AdManager get() {
    // Calls each provider once per get(), left to right, so repeated get() calls request every
    // dependency again.
    return createInstance(gPlayerConfigProvider.get(), contextProvider.get(), networkProvider.get(), sourceProvider.get(), configProvider.get(), storageProvider.get(), sessionProvider.get(), eventProvider.get(), adProvider.get(), tagProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static AdManagerFactory create(
      Provider<CoroutineScopeProvider> gPlayerConfigProvider,
      Provider<Context> contextProvider, Provider<PlaybackStateStore> networkProvider,
      Provider<PlayerEventEmitter> sourceProvider,
      Provider<PlayerEnvironment> configProvider,
      Provider<LowLatencyController> storageProvider,
      Provider<PlaybackService> sessionProvider,
      Provider<AdTrackingListener> eventProvider,
      Provider<AdViewGroupContainer> adProvider,
      Provider<ScheduledAdItemManager> tagProvider) {
    return new AdManagerFactory(gPlayerConfigProvider, contextProvider, networkProvider, sourceProvider, configProvider, storageProvider, sessionProvider, eventProvider, adProvider, tagProvider);
  }

  /**
   * Builds an AdManager from resolved values. The parameters keep the provider-style names of the
   * fields, but here they are the dependencies themselves, not providers.
   */
  public static AdManager createInstance(CoroutineScopeProvider gPlayerConfigProvider,
      Context contextProvider, PlaybackStateStore networkProvider,
      PlayerEventEmitter sourceProvider, PlayerEnvironment configProvider,
      LowLatencyController storageProvider, PlaybackService sessionProvider,
      AdTrackingListener eventProvider, AdViewGroupContainer adProvider,
      ScheduledAdItemManager tagProvider) {
    return new AdManager(gPlayerConfigProvider, contextProvider, networkProvider, sourceProvider, configProvider, storageProvider, sessionProvider, eventProvider, adProvider, tagProvider);
  }
}
