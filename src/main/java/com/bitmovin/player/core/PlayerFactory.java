/*
 * Builds the top-level PlayerImpl2 from 27 dependencies. These include the state store, the event
 * emitter, the source and playlist managers, the playback and live-playhead controllers, buffer,
 * metadata, analytics, quality, subtitle and time services, and the cast and remote-track
 * components. The constructor only records one provider per dependency. get() resolves all 27 in a
 * fixed order and hands them to the static create, which passes them unchanged to the PlayerImpl2
 * constructor. PlaylistManager, PlayerStateSync, PlaybackController and LocalStartOffsetService
 * are the types that other factories in this package construct.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.buffer.BufferSettingsProcessingService;
import com.bitmovin.player.cast.CastControlApi;
import com.bitmovin.player.cast.CastPlaybackCoordinator;
import com.bitmovin.player.cast.CastSourceLoader;
import com.bitmovin.player.audio.RemoteSelectedAudioTrackProcessor;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.factory2.PlaylistController2;
import com.bitmovin.player.factory2.PlaylistEventListener;
import com.bitmovin.player.impression.ImpressionSource;
import com.bitmovin.player.loading.PlaybackAnalyticsListener;
import com.bitmovin.player.metadata.MetadataEventListener;
import com.bitmovin.player.quality2.PlaybackQualityTranslator;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.subtitle2.ExternallyControlledSubtitleHandler;
import com.bitmovin.player.subtitle2.RemoteSelectedSubtitleTrackProcessor;
import com.bitmovin.player.time.LivePlayheadController;
import com.bitmovin.player.time.PlaybackTimeTranslator2;

import provider.Provider;

public final class PlayerFactory implements injection.Factory<PlayerImpl2> {
  /**
   * Supplies the PlaylistConfig, the first of the 27 PlayerImpl2 arguments. The fields are
   * declared in the same order as the constructor parameters, which makes get() easy to check
   * against create.
   */
  private final Provider<PlaylistConfig> playlistProvider;
  
  private final Provider<PlaybackStateStore> apiProvider;
  
  private final Provider<PlayerEventEmitter> storeProvider;
  
  private final Provider<SourceManager> loaderProvider;
  
  private final Provider<SourceStore> clockProvider;
  
  private final Provider<PlaylistManager> coreProvider;
  
  /**
   * Supplies the PlayerImpl that PlayerImpl2 receives as its seventh argument. PlayerImpl is a
   * separate type, and this factory does not construct it.
   */
  private final Provider<PlayerImpl> sessionProvider;
  
  private final Provider<ImpressionSource> eventProvider;
  
  private final Provider<PlaylistEventListener> bufferProvider;
  
  /**
   * Supplies the PlayerStateSync, the type ManagerFactory constructs.
   */
  private final Provider<PlayerStateSync> adapterProvider;
  
  /**
   * Supplies the PlaybackController, the type QueueFactory constructs from two PlaybackService
   * values.
   */
  private final Provider<PlaybackController> queueProvider;
  
  private final Provider<LivePlayheadController> sourceProvider;
  
  private final Provider<PlaylistController2> scheduleProvider;
  
  private final Provider<BufferApi> bufferApiProvider;
  
  private final Provider<BufferSettingsProcessingService> metricsProvider;
  
  private final Provider<MetadataEventListener> drmProvider;
  
  private final Provider<PlaybackAnalyticsListener> analyticsProvider;
  
  private final Provider<PlaybackQualityTranslator> timelineProvider;
  
  private final Provider<ExternallyControlledSubtitleHandler> renderProvider;
  
  private final Provider<PlaybackTimeTranslator2> mediaProvider;
  
  /**
   * Supplies the LocalStartOffsetService that SubsystemFactory constructs. It reaches PlayerImpl2
   * as its twenty-first argument.
   */
  private final Provider<LocalStartOffsetService> managerProvider;
  
  /**
   * The providers from here to the end feed the last six constructor arguments: the cast control
   * API, the cast source loader, the cast player adapter, the cast playback coordinator, and the
   * remote subtitle and audio track processors.
   */
  private final Provider<CastControlApi> listenerProvider;
  
  private final Provider<CastSourceLoader> stateProvider;
  
  private final Provider<CastPlayerAdapter> networkProvider;
  
  private final Provider<CastPlaybackCoordinator> castProvider;
  
  private final Provider<RemoteSelectedSubtitleTrackProcessor> trackProvider;
  
  private final Provider<RemoteSelectedAudioTrackProcessor> poolProvider;
  
  /**
   * Only assigns fields. No provider is called here, so none of the 27 dependencies has to exist
   * until get().
   */
  public PlayerFactory(Provider<PlaylistConfig> playlistProvider,
      Provider<PlaybackStateStore> apiProvider, Provider<PlayerEventEmitter> storeProvider,
      Provider<SourceManager> loaderProvider, Provider<SourceStore> clockProvider,
      Provider<PlaylistManager> coreProvider, Provider<PlayerImpl> sessionProvider,
      Provider<ImpressionSource> eventProvider, Provider<PlaylistEventListener> bufferProvider,
      Provider<PlayerStateSync> adapterProvider, Provider<PlaybackController> queueProvider,
      Provider<LivePlayheadController> sourceProvider,
      Provider<PlaylistController2> scheduleProvider, Provider<BufferApi> bufferApiProvider,
      Provider<BufferSettingsProcessingService> metricsProvider,
      Provider<MetadataEventListener> drmProvider,
      Provider<PlaybackAnalyticsListener> analyticsProvider,
      Provider<PlaybackQualityTranslator> timelineProvider,
      Provider<ExternallyControlledSubtitleHandler> renderProvider,
      Provider<PlaybackTimeTranslator2> mediaProvider,
      Provider<LocalStartOffsetService> managerProvider,
      Provider<CastControlApi> listenerProvider, Provider<CastSourceLoader> stateProvider,
      Provider<CastPlayerAdapter> networkProvider, Provider<CastPlaybackCoordinator> castProvider,
      Provider<RemoteSelectedSubtitleTrackProcessor> trackProvider,
      Provider<RemoteSelectedAudioTrackProcessor> poolProvider) {
    this.playlistProvider = playlistProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.loaderProvider = loaderProvider;
    this.clockProvider = clockProvider;
    this.coreProvider = coreProvider;
    this.sessionProvider = sessionProvider;
    this.eventProvider = eventProvider;
    this.bufferProvider = bufferProvider;
    this.adapterProvider = adapterProvider;
    this.queueProvider = queueProvider;
    this.sourceProvider = sourceProvider;
    this.scheduleProvider = scheduleProvider;
    this.bufferApiProvider = bufferApiProvider;
    this.metricsProvider = metricsProvider;
    this.drmProvider = drmProvider;
    this.analyticsProvider = analyticsProvider;
    this.timelineProvider = timelineProvider;
    this.renderProvider = renderProvider;
    this.mediaProvider = mediaProvider;
    this.managerProvider = managerProvider;
    this.listenerProvider = listenerProvider;
    this.stateProvider = stateProvider;
    this.networkProvider = networkProvider;
    this.castProvider = castProvider;
    this.trackProvider = trackProvider;
    this.poolProvider = poolProvider;
  }
  
  @Override
  public PlayerImpl2 get() {
    // Java evaluates these 27 get() calls left to right, so the providers run in constructor
    // order. Any provider that builds its value on demand does so at this point. If one provider
    // throws, the exception leaves this method and no PlayerImpl2 is constructed.
    return create(playlistProvider.get(), apiProvider.get(), storeProvider.get(), loaderProvider.get(), clockProvider.get(), coreProvider.get(), sessionProvider.get(), eventProvider.get(), bufferProvider.get(), adapterProvider.get(), queueProvider.get(), sourceProvider.get(), scheduleProvider.get(), bufferApiProvider.get(), metricsProvider.get(), drmProvider.get(), analyticsProvider.get(), timelineProvider.get(), renderProvider.get(), mediaProvider.get(), managerProvider.get(), listenerProvider.get(), stateProvider.get(), networkProvider.get(), castProvider.get(), trackProvider.get(), poolProvider.get());
  }
  
  /**
   * Static equivalent of the constructor, taking the same 27 providers in the same order.
   */
  public static PlayerFactory create(Provider<PlaylistConfig> playlistProvider,
      Provider<PlaybackStateStore> apiProvider, Provider<PlayerEventEmitter> storeProvider,
      Provider<SourceManager> loaderProvider, Provider<SourceStore> clockProvider,
      Provider<PlaylistManager> coreProvider, Provider<PlayerImpl> sessionProvider,
      Provider<ImpressionSource> eventProvider, Provider<PlaylistEventListener> bufferProvider,
      Provider<PlayerStateSync> adapterProvider, Provider<PlaybackController> queueProvider,
      Provider<LivePlayheadController> sourceProvider,
      Provider<PlaylistController2> scheduleProvider, Provider<BufferApi> bufferApiProvider,
      Provider<BufferSettingsProcessingService> metricsProvider,
      Provider<MetadataEventListener> drmProvider,
      Provider<PlaybackAnalyticsListener> analyticsProvider,
      Provider<PlaybackQualityTranslator> timelineProvider,
      Provider<ExternallyControlledSubtitleHandler> renderProvider,
      Provider<PlaybackTimeTranslator2> mediaProvider,
      Provider<LocalStartOffsetService> managerProvider,
      Provider<CastControlApi> listenerProvider, Provider<CastSourceLoader> stateProvider,
      Provider<CastPlayerAdapter> networkProvider, Provider<CastPlaybackCoordinator> castProvider,
      Provider<RemoteSelectedSubtitleTrackProcessor> trackProvider,
      Provider<RemoteSelectedAudioTrackProcessor> poolProvider) {
    return new PlayerFactory(playlistProvider, apiProvider, storeProvider, loaderProvider, clockProvider, coreProvider, sessionProvider, eventProvider, bufferProvider, adapterProvider, queueProvider, sourceProvider, scheduleProvider, bufferApiProvider, metricsProvider, drmProvider, analyticsProvider, timelineProvider, renderProvider, mediaProvider, managerProvider, listenerProvider, stateProvider, networkProvider, castProvider, trackProvider, poolProvider);
  }
  
  /**
   * Java chooses this overload when called with instances rather than providers. No value is
   * checked here, so a null argument reaches the PlayerImpl2 constructor as is.
   */
  public static PlayerImpl2 create(PlaylistConfig config,
      PlaybackStateStore playbackStateStore, PlayerEventEmitter emitter,
      SourceManager sourceManager, SourceStore sourceStore, PlaylistManager playlistManager,
      PlayerImpl playerImpl, ImpressionSource impressionSource,
      PlaylistEventListener playlistEventListener, PlayerStateSync playerStateSync,
      PlaybackController playbackController, LivePlayheadController livePlayheadController,
      PlaylistController2 playlistController2, BufferApi api,
      BufferSettingsProcessingService bufferSettingsProcessingService,
      MetadataEventListener metadataEventListener, PlaybackAnalyticsListener analyticsListener,
      PlaybackQualityTranslator playbackQualityTranslator,
      ExternallyControlledSubtitleHandler externallyControlledSubtitleHandler,
      PlaybackTimeTranslator2 playbackTimeTranslator,
      LocalStartOffsetService startOffsetService, CastControlApi castControlApi,
      CastSourceLoader castSourceLoader, CastPlayerAdapter castPlayerAdapter,
      CastPlaybackCoordinator castPlaybackCoordinator,
      RemoteSelectedSubtitleTrackProcessor remoteSelectedSubtitleTrackProcessor,
      RemoteSelectedAudioTrackProcessor remoteSelectedAudioTrackProcessor) {
    // The argument order mirrors the parameter list one to one. The declared types all differ, so
    // the compiler rejects a swapped pair unless one type can be assigned to the other.
    return new PlayerImpl2(config, playbackStateStore, emitter, sourceManager, sourceStore, playlistManager, playerImpl, impressionSource, playlistEventListener, playerStateSync, playbackController, livePlayheadController, playlistController2, api, bufferSettingsProcessingService, metadataEventListener, analyticsListener, playbackQualityTranslator, externallyControlledSubtitleHandler, playbackTimeTranslator, startOffsetService, castControlApi, castSourceLoader, castPlayerAdapter, castPlaybackCoordinator, remoteSelectedSubtitleTrackProcessor, remoteSelectedAudioTrackProcessor);
  }
}
