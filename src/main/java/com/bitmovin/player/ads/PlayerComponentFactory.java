/*
 * Supplies PlayerImpl instances to a dependency-injection graph as a Factory. The constructor or
 * the static create stores eighteen providers. Each get() call asks every provider for a value and
 * passes the values, in a fixed positional order, to createInstance, which calls the PlayerImpl
 * constructor. Nothing is cached here, so two get() calls build two separate players; whether
 * their dependencies are shared depends on how each provider is bound. Several field names do not
 * describe the type they hold (sourceProvider holds a PlayerStateHolder, drmProvider a
 * MonotonicClock), so the declared generic type, not the name, decides what is injected.
 */
package com.bitmovin.player.ads;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.ads2.AdViewGroupContainer;
import com.bitmovin.player.cast.CastControlApi;
import com.bitmovin.player.cast.RemoteVolumeProcessingService;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.core.VolumeController;
import com.bitmovin.player.diagnostics.PlayerErrorEmitter;
import com.bitmovin.player.drm3.DrmSessionManagerCache;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.factory2.EmptyPlaylistController;
import com.bitmovin.player.license.LicensingService;
import com.bitmovin.player.lowlatency.DisabledLowLatencyApi;
import com.bitmovin.player.state.PlayerStateHolder;
import com.bitmovin.player.timing.MonotonicClock;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds one Provider per PlayerImpl constructor argument and resolves them lazily: nothing is
 * requested until get() runs, and every get() requests each dependency again.
 */
public final class PlayerComponentFactory implements Factory<PlayerImpl> {
  private final Provider<PlayerConfig> playerConfig;

  private final Provider<Handler> handler;

  private final Provider<PlayerEventEmitter> eventEmitter;

  private final Provider<PlayerStateHolder> sourceProvider;

  private final Provider<PlayerEnvironment> adProvider;

  private final Provider<PlayerErrorEmitter> sessionProvider;

  private final Provider<LicensingService> networkProvider;

  private final Provider<BufferApi> bufferApi;

  private final Provider<PlayerEngine> mediaProvider;

  private final Provider<MonotonicClock> drmProvider;

  private final Provider<VolumeController> qualityProvider;

  private final Provider<DrmSessionManagerCache> subtitleProvider;

  private final Provider<VrApi> vrApi;

  private final Provider<EmptyPlaylistController> metadataProvider;

  private final Provider<DisabledLowLatencyApi> analyticsProvider;

  private final Provider<AdViewGroupContainer> playbackProvider;

  private final Provider<RemoteVolumeProcessingService> overlayProvider;

  private final Provider<CastControlApi> layoutProvider;

  /**
   * Only stores the providers and does not call them, so construction succeeds even if some
   * dependency cannot be built yet; such a failure would show up later, from get().
   */
  public PlayerComponentFactory(Provider<PlayerConfig> playerConfig,
      Provider<Handler> handler, Provider<PlayerEventEmitter> eventEmitter,
      Provider<PlayerStateHolder> sourceProvider,
      Provider<PlayerEnvironment> adProvider,
      Provider<PlayerErrorEmitter> sessionProvider,
      Provider<LicensingService> networkProvider, Provider<BufferApi> bufferApi,
      Provider<PlayerEngine> mediaProvider, Provider<MonotonicClock> drmProvider,
      Provider<VolumeController> qualityProvider,
      Provider<DrmSessionManagerCache> subtitleProvider, Provider<VrApi> vrApi,
      Provider<EmptyPlaylistController> metadataProvider,
      Provider<DisabledLowLatencyApi> analyticsProvider,
      Provider<AdViewGroupContainer> playbackProvider,
      Provider<RemoteVolumeProcessingService> overlayProvider,
      Provider<CastControlApi> layoutProvider) {
    this.playerConfig = playerConfig;
    this.handler = handler;
	this.eventEmitter = eventEmitter;
	this.sourceProvider = sourceProvider;
    this.adProvider = adProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.bufferApi = bufferApi;
    this.mediaProvider = mediaProvider;
    this.drmProvider = drmProvider;
    this.qualityProvider = qualityProvider;
    this.subtitleProvider = subtitleProvider;
    this.vrApi = vrApi;
    this.metadataProvider = metadataProvider;
    this.analyticsProvider = analyticsProvider;
    this.playbackProvider = playbackProvider;
    this.overlayProvider = overlayProvider;
    this.layoutProvider = layoutProvider;
  }

  @Override
  public PlayerImpl get() {
    // Each provider is called once per get(), left to right in the order of createInstance's
    // parameters, so any side effects of building one dependency happen before the next is
    // requested. The results go straight into a new PlayerImpl.
    return createInstance(playerConfig.get(), handler.get(), eventEmitter.get(), sourceProvider.get(), adProvider.get(), sessionProvider.get(), networkProvider.get(), bufferApi.get(), mediaProvider.get(), drmProvider.get(), qualityProvider.get(), subtitleProvider.get(), vrApi.get(), metadataProvider.get(), analyticsProvider.get(), playbackProvider.get(), overlayProvider.get(), layoutProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static PlayerComponentFactory create(Provider<PlayerConfig> playerConfig,
      Provider<Handler> handler , Provider<PlayerEventEmitter> eventEmitter,
      Provider<PlayerStateHolder> sourceProvider,
      Provider<PlayerEnvironment> adProvider,
      Provider<PlayerErrorEmitter> sessionProvider,
      Provider<LicensingService> networkProvider, Provider<BufferApi> bufferApi,
      Provider<PlayerEngine> mediaProvider, Provider<MonotonicClock> drmProvider,
      Provider<VolumeController> qualityProvider,
      Provider<DrmSessionManagerCache> subtitleProvider, Provider<VrApi> vrApi,
      Provider<EmptyPlaylistController> metadataProvider,
      Provider<DisabledLowLatencyApi> analyticsProvider,
      Provider<AdViewGroupContainer> playbackProvider,
      Provider<RemoteVolumeProcessingService> overlayProvider,
      Provider<CastControlApi> layoutProvider) {
    return new PlayerComponentFactory(playerConfig, handler, eventEmitter, sourceProvider, adProvider, sessionProvider, networkProvider, bufferApi, mediaProvider, drmProvider, qualityProvider, subtitleProvider, vrApi, metadataProvider, analyticsProvider, playbackProvider, overlayProvider, layoutProvider);
  }

  /**
   * Builds a PlayerImpl from already-resolved values without any providers. get() routes through
   * here, so both paths hand arguments to the PlayerImpl constructor in one identical order.
   */
  public static PlayerImpl createInstance(PlayerConfig playerConfig, Handler handler,
      PlayerEventEmitter eventEmitter,
      PlayerStateHolder playerStateHolder,
      PlayerEnvironment playerEnvironment,
      PlayerErrorEmitter playerErrorEmitter,
      LicensingService licensingService, BufferApi bufferApi, PlayerEngine playerEngine,
      MonotonicClock monotonicClock,
      VolumeController volumeController, DrmSessionManagerCache drmSessionManagerCache,
      VrApi vrApi,
      EmptyPlaylistController emptyPlaylistController,
      DisabledLowLatencyApi disabledLowLatencyApi,
      AdViewGroupContainer adViewGroupContainer,
      RemoteVolumeProcessingService remoteVolumeProcessingService,
      CastControlApi castControlApi) {
    return new PlayerImpl(playerConfig, handler, eventEmitter, playerStateHolder, playerEnvironment, playerErrorEmitter, licensingService, bufferApi, playerEngine, monotonicClock, volumeController, drmSessionManagerCache, vrApi, emptyPlaylistController, disabledLowLatencyApi, adViewGroupContainer, remoteVolumeProcessingService, castControlApi);
  }
}
