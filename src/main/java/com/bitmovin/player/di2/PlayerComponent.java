/*
 * Builds the player's object graph in three nested layers: one AppComponent per player, a
 * PlaylistComponent per PlaylistConfig created from it, and a SourceComponent per source id
 * created from a playlist. Callers start at builder(), call createPlayerComponent with a context,
 * config and license key, and then obtain the Player or a playlist factory; each playlist in turn
 * hands out a source factory. Each component fills its fields in initialize, calling factory
 * create methods in dependency order. Child components read their parents' private fields
 * directly, which Java allows between nested classes of one outer class. The results handed out
 * are Player, SourceManager, PlayerInternalApi and SourceBundle, each read through get() on a
 * stored entry.
 */
package com.bitmovin.player.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.vr.VrRenderer;
import com.bitmovin.player.buffer.StoreBufferApi;
import com.bitmovin.player.cast.CastControlApi;
import com.bitmovin.player.cast.CastSourceLoader;
import com.bitmovin.player.cast.RemoteVolumeProcessingService;
import com.bitmovin.player.core.LicenseKey;
import com.bitmovin.player.core.LiveTimeShifter;
import com.bitmovin.player.core.LocalStartOffsetService;
import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.core.PlaybackSessionComponent;
import com.bitmovin.player.core.PlayerApiFactory;
import com.bitmovin.player.core.PlayerImpl;
import com.bitmovin.player.core.PlayerInternalApi;
import com.bitmovin.player.core.PlaylistManager;
import com.bitmovin.player.core.QueueFactory;
import com.bitmovin.player.core.SourceBundle;
import com.bitmovin.player.core.SourceManager;
import com.bitmovin.player.core.SubsystemFactory;
import com.bitmovin.player.core.VolumeController;
import com.bitmovin.player.di3.AdViewGroupContainerProvider;
import com.bitmovin.player.di3.AnalyticsProvider;
import com.bitmovin.player.di3.AndroidModule;
import com.bitmovin.player.di3.AssetManagerProvider;
import com.bitmovin.player.di3.CapabilityProvider;
import com.bitmovin.player.di3.CastSourceLoaderProvider;
import com.bitmovin.player.di3.CompositeQueueProvider;
import com.bitmovin.player.di3.ControllerProvider;
import com.bitmovin.player.di3.CoreModule;
import com.bitmovin.player.di3.DashSourceProvider;
import com.bitmovin.player.di3.DelegateSourceProvider;
import com.bitmovin.player.di3.HandlerProvider;
import com.bitmovin.player.di3.HistoryProvider;
import com.bitmovin.player.di3.LooperProvider;
import com.bitmovin.player.di3.MediaProvider;
import com.bitmovin.player.di3.NetworkProvider;
import com.bitmovin.player.di3.OptionsProvider;
import com.bitmovin.player.di3.PlaybackStateModule;
import com.bitmovin.player.di3.PlayerSessionProvider;
import com.bitmovin.player.di3.PlayerStateModule;
import com.bitmovin.player.di3.PlaylistProvider;
import com.bitmovin.player.di3.PreferencesProvider;
import com.bitmovin.player.di3.QueueProvider;
import com.bitmovin.player.di3.ScopeProvider;
import com.bitmovin.player.di3.SessionStateProvider;
import com.bitmovin.player.di3.SessionStateProvider2;
import com.bitmovin.player.di3.SettingsProvider;
import com.bitmovin.player.di3.StorageProvider;
import com.bitmovin.player.di3.StreamProvider;
import com.bitmovin.player.di3.TrackProvider;
import com.bitmovin.player.di3.ViewProvider;
import com.bitmovin.player.di3.VrRendererProvider;
import com.bitmovin.player.time.TimeChangedEventEmittingService;

/**
 * Dependency graph of the player: one component per player, per playlist and per source.
 */
public final class PlayerComponent {
  /**
   * Entry point of the graph. Each call returns a fresh Builder, which holds no state, so one
   * instance can be kept or a new one requested per player.
   */
  public static AnalyticsPlayer.Factory builder() {
    return new Builder();
  }

  /**
   * Factory for the top-level AppComponent; its constructor is private, so builder() is the only
   * way to get one.
   */
  public static final class Builder implements AnalyticsPlayer.Factory {
    private Builder() {
    }

    /**
     * Passes each argument through vh.d_2.b, then creates a new AppComponent with newly
     * constructed AndroidModule, SessionStateProvider and PlayerStateModule instances. Because the
     * modules are built here on every call, two calls yield two independent graphs that share no
     * entries. The third parameter is typed LicenseKey and is stored as AppComponent.sourceConfig,
     * which the OfflineLicenseManagerImpl factory and the DefaultImpressionService factory
     * receive.
     */
    @Override
    public AnalyticsPlayer createPlayerComponent(Context context, PlayerConfig config,
        LicenseKey sourceConfig) {
      vh.d_2.b(context);
      vh.d_2.b(config);
      vh.d_2.b(sourceConfig);
      return new AppComponent(new AndroidModule(), new SessionStateProvider(), new PlayerStateModule(), context, config, sourceConfig);
    }
  }

  /**
   * Creates PlaylistComponents bound to one AppComponent; AppComponent.getPlaylistFactory is how
   * callers obtain it.
   */
  public static final class PlaylistComponentBuilder implements OfflinePlaylist.Factory {
    private final AppComponent appComponent;

    private PlaylistComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call builds a new PlaylistComponent with its own PlaybackStateModule and CoreModule.
     * Playlist-level entries are therefore separate per call, while player-level entries such as
     * the event emitter, the ExoPlayer wrapper and the track selector are read from the shared
     * AppComponent.
     */
    @Override
    public OfflinePlaylist createPlaylistComponent(PlaylistConfig playlistConfig) {
      vh.d_2.b(playlistConfig);
      return new PlaylistComponent(appComponent, new PlaybackStateModule(), new CoreModule(), playlistConfig);
    }
  }

  /**
   * Creates SourceComponents bound to one player graph and one playlist graph; it is obtained from
   * PlaylistComponent.getSourceFactory.
   */
  public static final class SourceComponentBuilder implements SourceHolder.Factory {
    private final AppComponent appComponent;

    private final PlaylistComponent playlistComponent;

    private SourceComponentBuilder(AppComponent appComponent, PlaylistComponent playlistComponent) {
      this.appComponent = appComponent;
      this.playlistComponent = playlistComponent;
    }

    /**
     * Passes both arguments through vh.d_2.b, then builds a SourceComponent. Every source shares
     * the player and playlist entries it was given, while everything keyed by sourceId, such as
     * the source store and the track mappers, is created anew. Calling create twice with the same
     * sourceId produces two separate SourceComponents; nothing here deduplicates by id.
     */
    @Override
    public SourceHolder create(String sourceId, com.bitmovin.player.events.EventSource eventSource) {
      vh.d_2.b(sourceId);
      vh.d_2.b(eventSource);
      return new SourceComponent(appComponent, playlistComponent, sourceId, eventSource);
    }
  }

  /**
   * Player-wide layer. It holds entries for Android objects (context, looper, handler,
   * preferences, assets), the ExoPlayer wrapper, track selection, bandwidth metering, VR rendering
   * and the Player itself. The declared generic type of each field tells what its get() yields;
   * for example, httpClient yields a PlayerEventEmitterImpl. The fields are private, yet
   * PlaylistComponent and SourceComponent read them through their appComponent reference, so
   * renaming or removing one touches those classes too.
   */
  public static final class AppComponent implements AnalyticsPlayer {
    /**
     * Self reference handed to each PlaylistComponentBuilder, so every playlist created from this
     * player points back at this same graph.
     */
    private final AppComponent appComponent = this;

    private st.a_2<Context> context;

    private st.a_2<PlayerConfig> playerConfig;

    private st.a_2<Looper> looper;

    private st.a_2<Handler> handler;

    /**
     * Player event emitter built from the handler entry. It is passed to factories in all three
     * layers, including each source's TrackProvider.
     */
    private st.a_2<com.bitmovin.player.events.PlayerEventEmitterImpl> httpClient;

    private st.a_2<com.bitmovin.player.state.StoreImpl> deviceInfo;

    private st.a_2<com.bitmovin.player.state.PlayerStore2> drmConfig;

    /**
     * PlayerStore built from the StoreImpl and PlayerStore2 entries; every PlaylistComponent
     * builds its PlaybackStoreImpl on top of it.
     */
    private st.a_2<com.bitmovin.player.state.PlayerStore> networkClient;

    private st.a_2<com.bitmovin.player.core.DefaultPlayerEnvironment> eventEmitter;

    private st.a_2<com.bitmovin.player.diagnostics.DefaultPlayerErrorEmitter> analyticsCollector;

    /**
     * DefaultCoroutineScopeProvider entry handed to many factories at every level, from the HTTP
     * service and the ExoPlayer wrapper down to the per-source track processors.
     */
    private st.a_2<com.bitmovin.player.scope.DefaultCoroutineScopeProvider> licenseManager;

    private st.a_2<LicenseKey> sourceConfig;

    private st.a_2<com.bitmovin.player.core.HttpService> chunkCache;

    private st.a_2<com.bitmovin.player.license.OfflineLicenseManagerImpl> sourceLoader;

    private st.a_2<StoreBufferApi> subtitleCodec;

    private st.a_2<com.bitmovin.player.trackselection.BitmovinAdaptiveTrackSelection.AdaptiveTrackSelectionFactory> metricsSource;

    private st.a_2<com.bitmovin.player.trackselection.BitmovinTrackSelector> rendererFactory;

    private st.a_2<com.bitmovin.player.exo.BufferConfigLoadControl> timerPool;

    private st.a_2<com.bitmovin.player.analytics.RendererReadingPeriodMap> cacheEntryStore;

    private st.a_2<com.bitmovin.player.analytics.ReadingPeriodAnalyticsListener> textureRenderer;

    private st.a_2<com.bitmovin.player.datasource.SlidingBandwidthMeter> sourceStateStore;

    /**
     * DefaultBitmovinExoPlayer entry; the Player, many playlist services and many per-source
     * services receive it.
     */
    private st.a_2<com.bitmovin.player.exo.DefaultBitmovinExoPlayer> mediaSourceFactory;

    private st.a_2<com.bitmovin.player.timing.TimerProvider> trackSelector;

    private st.a_2<com.bitmovin.player.timing.TimerPool> playbackQueue;

    private st.a_2<VolumeController> playlistRepository;

    private st.a_2<com.bitmovin.player.drm3.DrmSessionManagerCache> eventBus;

    private st.a_2<com.bitmovin.player.hls.HlsPlaylistFactory> hlsPlaylistFactory;

    private st.a_2<com.bitmovin.player.vr.ObservableRenderer> cacheFactory;

    private st.a_2<VrRenderer> vrRenderer;

    private st.a_2<com.bitmovin.player.vr.StatefulVrApi> cdnProvider;

    private st.a_2<com.bitmovin.player.factory2.EmptyPlaylistController> drmLicenseFactory;

    private st.a_2<com.bitmovin.player.lowlatency.DisabledLowLatencyApi> textStore;

    private st.a_2<com.bitmovin.player.ads2.AdViewGroupContainer> timeProvider;

    private st.a_2<RemoteVolumeProcessingService> adaptiveSourceFactory;

    private st.a_2<CastControlApi> sourceStateFactory;

    /**
     * Player implementation that getPlayer returns, assembled from eighteen earlier entries.
     */
    private st.a_2<com.bitmovin.player.ads.PlayerImpl> playerProvider;

    private st.a_2<com.bitmovin.player.scope.SystemTimeSource> downloadRegistry;

    private st.a_2<com.bitmovin.player.scope.DisplayResolutionProvider> assetLoader;

    private st.a_2<SharedPreferences> sharedPreferences;

    private st.a_2<com.bitmovin.player.scope.ComponentFactory> bufferedState;

    private st.a_2<AssetManager> assetManager;

    private st.a_2<com.bitmovin.player.media.ErrorHandler> surfaceProvider;

    /**
     * All work happens in initialize. The three module objects are used only there and are not
     * kept as fields, so no later method can reach them.
     */
    private AppComponent(AndroidModule androidModuleParam, SessionStateProvider sessionStateProviderParam, PlayerStateModule playerStateModuleParam, Context contextParam, PlayerConfig playerConfigParam, LicenseKey sourceConfigParam) {

      initialize(androidModuleParam, sessionStateProviderParam, playerStateModuleParam, contextParam, playerConfigParam, sourceConfigParam);

    }

    /**
     * Reads the PlayerImplFactory-built entry through get(). Its declared type is
     * com.bitmovin.player.ads.PlayerImpl, returned here as the public Player interface.
     */
    @Override
    public Player getPlayer() {
      return playerProvider.get();
    }

    /**
     * Returns a new builder on every call, but each one points at this same AppComponent, so all
     * playlists of one player share its player-level entries.
     */
    @Override
    public OfflinePlaylist.Factory getPlaylistFactory() {
      return new PlaylistComponentBuilder(appComponent);
    }

    /**
     * Fills every field in dependency order. Each factory call receives the field values as they
     * stand at that moment, so a field must be assigned before any line that passes it on. Moving
     * the handler line above the looper line, for instance, would hand HandlerProvider a null
     * looper field. Constructor arguments are wrapped with vh.c_2.a and factory results with
     * vh.a_2.a.
     */
    private void initialize(AndroidModule androidModuleParam,
        SessionStateProvider sessionStateProviderParam, PlayerStateModule playerStateModuleParam,
        Context contextParam, PlayerConfig playerConfigParam, LicenseKey sourceConfigParam) {
      this.context = vh.c_2.a(contextParam);
      this.playerConfig = vh.c_2.a(playerConfigParam);
      // The looper comes from AndroidModule and the context. The handler on the next line is built
      // from that looper, and the event emitter after it from the handler, so the emitter depends
      // on this looper through the handler.
      this.looper = vh.a_2.a(LooperProvider.create(androidModuleParam, context));
      this.handler = vh.a_2.a(HandlerProvider.create(androidModuleParam, looper));
      this.httpClient = vh.a_2.a(com.bitmovin.player.events.MainHandlerProvider.create(handler));
      this.deviceInfo = vh.a_2.a(com.bitmovin.player.state.DefaultFactory.getInstance());
      this.drmConfig = vh.a_2.a(ViewProvider.create(playerConfig));
      // The PlayerStore combines the StoreImpl default with the PlayerStore2 built from the player
      // config, so both lines above must run first.
      this.networkClient = vh.a_2.a(com.bitmovin.player.state.PlayerStoreFactory.create(deviceInfo, drmConfig));
      this.eventEmitter = vh.a_2.a(com.bitmovin.player.core.PlayerHostFactory.create(context, playerConfig));
      this.analyticsCollector = vh.a_2.a(com.bitmovin.player.diagnostics.ContextProviderFactory.create(context, httpClient));
      this.licenseManager = vh.a_2.a(com.bitmovin.player.scope.ServiceRegistryProvider.create());
      this.sourceConfig = vh.c_2.a(sourceConfigParam);
      // The local variable and the field hold the same entry; the local is passed to the next
      // factory call just as the field would be.
      st.a_2<com.bitmovin.player.core.HttpService> chunkCacheProvider = vh.a_2.a(com.bitmovin.player.core.SingleEngineFactory.create(licenseManager));
      this.chunkCache = chunkCacheProvider;
      // Needs six earlier entries, among them the license key entry and the HttpService from the
      // lines above.
      this.sourceLoader = vh.a_2.a(com.bitmovin.player.license.ConfigStoreProvider.create(licenseManager, httpClient, sourceConfig, eventEmitter, analyticsCollector, chunkCacheProvider));
      this.subtitleCodec = vh.a_2.a(com.bitmovin.player.buffer.StoreBufferApiFactory.create(networkClient));
      this.metricsSource = vh.a_2.a(com.bitmovin.player.trackselection.AdaptiveTrackSelectionFactoryProvider.getInstance());
      // The track selector is built on the adaptive track selection factory entry from the
      // previous line. The same pair is later passed to both the video and the audio quality
      // trackers in PlaylistComponent.
      this.rendererFactory = vh.a_2.a(com.bitmovin.player.trackselection.BitmovinTrackSelectorFactory.createInstance(metricsSource));
      this.timerPool = vh.a_2.a(com.bitmovin.player.exo.LoadControlFactory.create());
      this.cacheEntryStore = vh.a_2.a(com.bitmovin.player.analytics.RendererReadingPeriodMapFactory.create());
      // The analytics listener is built on the RendererReadingPeriodMap entry created on the line
      // above.
      this.textureRenderer = vh.a_2.a(com.bitmovin.player.analytics.PlayerAnalyticsFactory.create(cacheEntryStore));
      st.a_2<com.bitmovin.player.datasource.SlidingBandwidthMeter> sourceStateStoreProvider = vh.a_2.a(com.bitmovin.player.datasource.BandwidthMeterFactory.getInstance());
      this.sourceStateStore = sourceStateStoreProvider;
      // The ExoPlayer wrapper depends on eight entries: context, store, scope provider, track
      // selector, load control, analytics listener, bandwidth meter and player environment. All of
      // those lines must stay above it.
      this.mediaSourceFactory = vh.a_2.a(com.bitmovin.player.exo.DefaultBitmovinExoPlayerFactory.create(context, networkClient, licenseManager, rendererFactory, timerPool, textureRenderer, sourceStateStoreProvider, eventEmitter));
      this.trackSelector = vh.a_2.a(com.bitmovin.player.timing.TimerProviderFactory.create());
      // TimerPool is built from the emitter, the environment and the TimerProvider of the previous
      // line; the ErrorHandler at the end of initialize is built from this pool.
      this.playbackQueue = vh.a_2.a(com.bitmovin.player.timing.TimerPoolFactory.create(httpClient, eventEmitter, trackSelector));
      this.playlistRepository = vh.a_2.a(com.bitmovin.player.core.VolumeControllerFactory.create(licenseManager, networkClient, httpClient, mediaSourceFactory));
      this.eventBus = vh.a_2.a(com.bitmovin.player.drm3.SessionManagerProvider.create());
      this.hlsPlaylistFactory = vh.a_2.a(com.bitmovin.player.hls.HlsPlaylistFactoryProvider.create(context, httpClient));
      this.vrRenderer = vh.a_2.a(VrRendererProvider.create());
      // VR chain: the renderer entry feeds ObservableRenderer, which together with the HLS
      // playlist factory feeds StatefulVrApi. PlaylistComponent's VrRendererBinder reads all three
      // through hlsPlaylistFactory, cdnProvider and cacheFactory.
      st.a_2<com.bitmovin.player.vr.ObservableRenderer> observableRendererProvider = vh.a_2.a(com.bitmovin.player.vr.ObservableRendererFactory.create(vrRenderer));
      this.cacheFactory = observableRendererProvider;
      this.cdnProvider = vh.a_2.a(com.bitmovin.player.vr.StatefulVrApiFactory.create(httpClient, hlsPlaylistFactory, observableRendererProvider));
      this.drmLicenseFactory = vh.a_2.a(com.bitmovin.player.factory2.EmptyPlaylistControllerFactory.create(httpClient));
      this.textStore = vh.a_2.a(com.bitmovin.player.lowlatency.AdapterFactory.create(httpClient));
      // These three entries are built only from the module objects passed to the constructor, not
      // from the config or the context.
      this.timeProvider = vh.a_2.a(AdViewGroupContainerProvider.create(sessionStateProviderParam));
      this.adaptiveSourceFactory = vh.a_2.a(DelegateSourceProvider.create(playerStateModuleParam));
      st.a_2<CastControlApi> sourceStateFactoryProvider = vh.a_2.a(ScopeProvider.create(playerStateModuleParam));
      this.sourceStateFactory = sourceStateFactoryProvider;
      // Builds the Player from eighteen earlier entries, so every one of them must be assigned
      // above this line. The entries after it are not Player inputs; the playlist and source
      // layers use them.
      this.playerProvider = vh.a_2.a(com.bitmovin.player.ads.PlayerImplFactory.create(playerConfig, handler, httpClient, networkClient, eventEmitter, analyticsCollector, sourceLoader, subtitleCodec, mediaSourceFactory, playbackQueue, playlistRepository, eventBus, cdnProvider, drmLicenseFactory, textStore, timeProvider, adaptiveSourceFactory, sourceStateFactoryProvider));
      // The rest serve the child layers. SystemTimeSource goes to live edge, latency, frame rate
      // and impression services, the display resolution provider to video quality and thumbnails,
      // preferences to impressions, ComponentFactory and AssetManager to per-source buffering and
      // thumbnails, and ErrorHandler to the DASH media source factory.
      this.downloadRegistry = vh.a_2.a(com.bitmovin.player.scope.ServiceStoreProvider.create());
      this.assetLoader = vh.a_2.a(com.bitmovin.player.scope.DisplayResolutionProviderFactory.create(context));
      this.sharedPreferences = vh.a_2.a(PreferencesProvider.create(androidModuleParam, context));
      this.bufferedState = vh.a_2.a(com.bitmovin.player.scope.ServiceTaskProvider.create());
      this.assetManager = vh.a_2.a(AssetManagerProvider.create(androidModuleParam, context));
      this.surfaceProvider = vh.a_2.a(com.bitmovin.player.dash2.ErrorHandlerProvider.create(playbackQueue));
    }
  }

  /**
   * Per-playlist layer, built from a PlaylistConfig on top of one AppComponent. It owns the
   * PlaybackStoreImpl, the source registry and the playlist accessor, plus the time, live latency,
   * seek, quality, subtitle, ad, cast and DRM session services. It combines them into the
   * PlayerImpl2 that getEventBus returns. SourceComponents read several of its fields directly.
   */
  public static final class PlaylistComponent implements OfflinePlaylist {
    private final AppComponent appComponent;

    /**
     * Self reference passed to each SourceComponentBuilder, so sources point back at this playlist
     * graph.
     */
    private final PlaylistComponent playlistComponent = this;

    private st.a_2<PlaylistConfig> playlistConfig;

    private st.a_2<com.bitmovin.player.state.PlayerState2> playerState;

    private st.a_2<com.bitmovin.player.state.PlaybackStoreImpl> playbackStore;

    private st.a_2<com.bitmovin.player.core.DefaultSourceRegistry> sourceRegistry;

    private st.a_2<com.bitmovin.player.core.PlaylistSourceAccessor> playlistAccessor;

    private st.a_2<com.bitmovin.player.trackselection.DefaultTrackParametersProvider> trackParametersProvider;

    private st.a_2<PlaylistManager> playlistManager;

    private st.a_2<com.bitmovin.player.buffer.BufferHealthChecker> bufferHealthChecker;

    private st.a_2<com.bitmovin.player.time.LiveEdgeProvider> liveEdgeProvider;

    private st.a_2<com.bitmovin.player.time.LiveLatencyController> liveLatencyController;

    private st.a_2<com.bitmovin.player.time.DefaultLivePlaybackInfo> defaultLivePlaybackInfo;

    private st.a_2<TimeChangedEventEmittingService> timeChangedService;

    private st.a_2<LiveTimeShifter> liveTimeShifter;

    private st.a_2<com.bitmovin.player.time.SeekController> seekController;

    private st.a_2<PlaybackSessionComponent> playbackSessionComponent;

    /**
     * Local playback service from SessionProvider, paired in later factories with the remote one
     * from CoreModule two fields below.
     */
    private st.a_2<PlaybackService> localPlaybackService;

    private st.a_2<com.bitmovin.player.subtitle2.SubtitleCueController> subtitleCueController;

    private st.a_2<com.bitmovin.player.quality.ExoVideoQualityTracker> videoQualityTracker;

    private st.a_2<com.bitmovin.player.audio2.AudioQualityTracker> audioQualityTracker;

    private st.a_2<com.bitmovin.player.ads2.AdvertisingService> advertisingService;

    private st.a_2<com.bitmovin.player.ads2.AdVolumeController> adVolumeController;

    private st.a_2<com.bitmovin.player.quality.FrameRateTracker> frameRateTracker;

    private st.a_2<com.bitmovin.player.lowlatency.TimeServiceLowLatencyApi> lowLatencyApi;

    private st.a_2<com.bitmovin.player.vr.VrRendererBinder> vrRendererBinder;

    private st.a_2<PlayerImpl> playerImpl;

    private st.a_2<com.bitmovin.player.impression.DefaultImpressionService> impressionService;

    private st.a_2<com.bitmovin.player.factory2.PlaylistEventBridge> playlistEventBridge;

    private st.a_2<com.bitmovin.player.core.PlayerStateSync> playerStateSync;

    /**
     * Remote playback service taken straight from CoreModule, without vh.a_2.a wrapping.
     */
    private st.a_2<PlaybackService> remotePlaybackService;

    private st.a_2<com.bitmovin.player.time.LivePlaybackInfo> livePlaybackInfo;

    private st.a_2<com.bitmovin.player.time.PlaybackTimeTranslator> playbackTimeTranslator;

    private st.a_2<com.bitmovin.player.core.PlaybackController> playbackController;

    private st.a_2<com.bitmovin.player.time.LivePlayheadController> livePlayheadController;

    private st.a_2<com.bitmovin.player.cast.CastPlayerApi> playerInternalApi;

    private st.a_2<com.bitmovin.player.factory2.PlaylistController> playlistController;

    private st.a_2<com.bitmovin.player.buffer.SourceBufferApi> sourceBufferApi;

    private st.a_2<com.bitmovin.player.buffer.BufferSettingsProcessingService> bufferSettingsProcessingService;

    private st.a_2<com.bitmovin.player.metadata.DefaultMetadataService> metadataService;

    private st.a_2<com.bitmovin.player.loading.PlaybackAnalyticsListener> playbackAnalyticsListener;

    private st.a_2<com.bitmovin.player.quality2.PlaybackQualityTranslator> playbackQualityTranslator;

    private st.a_2<com.bitmovin.player.subtitle2.ExternallyControlledSubtitleHandler> externallyControlledSubtitleHandler;

    private st.a_2<LocalStartOffsetService> startOffsetService;

    private st.a_2<com.bitmovin.player.core.CastPlayerAdapter> castPlayerAdapter;

    private st.a_2<com.bitmovin.player.cast.CastPlaybackCoordinator> castPlaybackCoordinator;

    private st.a_2<com.bitmovin.player.subtitle2.RemoteSelectedSubtitleTrackProcessor> remoteSelectedSubtitleTrackProcessor;

    private st.a_2<com.bitmovin.player.audio.RemoteSelectedAudioTrackProcessor> remoteSelectedAudioTrackProcessor;

    private st.a_2<com.bitmovin.player.core.PlayerImpl2> playerImpl2;

    private st.a_2<CastSourceLoader> castSourceLoader;

    private st.a_2<com.bitmovin.player.scope.PlaylistRepository> playlistRepository;

    private st.a_2<com.bitmovin.player.thumbnail.ThumbnailStorage> thumbnailStorage;

    private st.a_2<com.bitmovin.player.playlist.PlaylistSource> playlistSource;

    private st.a_2<com.bitmovin.player.drm3.DrmSessionManagerProvider> drmSessionManagerProvider;

    /**
     * Stores the parent before initialize runs, because initialize reads appComponent fields from
     * its second line on; swapping the two statements would throw a NullPointerException there.
     */
    private PlaylistComponent(AppComponent appComponentParam, PlaybackStateModule playbackStateModuleParam, CoreModule coreModuleParam, PlaylistConfig playlistConfigParam) {
      this.appComponent = appComponentParam;
      initialize(playbackStateModuleParam, coreModuleParam, playlistConfigParam);

    }

    /**
     * Each call returns a new builder tied to this playlist and its player; sources created
     * through any of them share this playlist's entries.
     */
    @Override
    public SourceHolder.Factory getSourceFactory() {
      return new SourceComponentBuilder(appComponent, playlistComponent);
    }

    /**
     * Returns the DefaultSourceRegistry entry, exposed as SourceManager.
     */
    @Override
    public SourceManager getPlaylistStore() {
      return sourceRegistry.get();
    }

    /**
     * Returns the PlayerImpl2 entry, the aggregate built near the end of initialize, exposed as
     * PlayerInternalApi.
     */
    @Override
    public PlayerInternalApi getEventBus() {
      return playerImpl2.get();
    }

    /**
     * Assigns fields in dependency order, reading player-level entries through appComponent. Some
     * entries come straight from PlaybackStateModule or CoreModule methods and are stored without
     * vh.a_2.a wrapping: the ad volume controller, the remote playback service, the live playback
     * info, the cast player API, the cast coordinator, the remote track processors and the cast
     * source loader.
     */
    private void initialize(PlaybackStateModule playbackStateModuleParam,
        CoreModule coreModuleParam, PlaylistConfig playlistConfigParam) {
      this.playlistConfig = vh.c_2.a(playlistConfigParam);
      // Player state for this playlist is derived from both the player-wide config and this
      // playlist's config.
      this.playerState = vh.a_2.a(PlayerSessionProvider.create(appComponent.playerConfig, playlistConfig));
      // PlaybackStoreImpl joins the player-wide PlayerStore with this playlist's state. Many later
      // entries here and every per-source store take it, so it must come early.
      this.playbackStore = vh.a_2.a(com.bitmovin.player.state.PlaybackStoreImplFactory.create(appComponent.networkClient, playerState));
      // The registry needs the event emitter, the store and the playlist config. The local and the
      // field hold the same entry, and the playlist controller later reads the field.
      st.a_2<com.bitmovin.player.core.DefaultSourceRegistry> sourceRegistryProvider = vh.a_2.a(com.bitmovin.player.core.DefaultSourceRegistryFactory.create(appComponent.httpClient, playbackStore, playlistConfig));
      this.sourceRegistry = sourceRegistryProvider;
      // PlaylistSourceAccessor combines the store and the registry; many playlist services and
      // every SourceComponent receive it.
      this.playlistAccessor = vh.a_2.a(com.bitmovin.player.core.ContextFactory.create(playbackStore, sourceRegistryProvider));
      this.trackParametersProvider = vh.a_2.a(com.bitmovin.player.trackselection.BitmovinProviderFactory.create(appComponent.networkClient, playlistAccessor));
      // PlaylistManager draws on the player-level context, config, track selector and ExoPlayer
      // wrapper plus the track parameters provider from the previous line.
      this.playlistManager = vh.a_2.a(com.bitmovin.player.core.CoreFactory.create(appComponent.httpClient, appComponent.context, appComponent.playerConfig, playlistAccessor, appComponent.rendererFactory, trackParametersProvider, appComponent.mediaSourceFactory));
      this.bufferHealthChecker = vh.a_2.a(com.bitmovin.player.buffer.BufferHealthCheckerFactory.create(playlistAccessor));
      // The live edge provider is needed both by the live latency controller on the next lines and
      // by the start offset service near the end.
      st.a_2<com.bitmovin.player.time.LiveEdgeProvider> liveEdgeProvider2 = vh.a_2.a(com.bitmovin.player.time.LiveEdgeProviderFactory.create(playbackStore, appComponent.mediaSourceFactory, appComponent.downloadRegistry, appComponent.licenseManager, appComponent.playerConfig));
      this.liveEdgeProvider = liveEdgeProvider2;
      // LiveLatencyController depends on the buffer health checker and the live edge provider
      // above. The live time shifter, the local playback service, the low latency wrapper and
      // PlayerApiFactory all reuse it.
      this.liveLatencyController = vh.a_2.a(com.bitmovin.player.time.LiveLatencyControllerFactory.create(appComponent.licenseManager, playbackStore, appComponent.httpClient, appComponent.eventEmitter, bufferHealthChecker, appComponent.mediaSourceFactory, appComponent.downloadRegistry, liveEdgeProvider2));
      this.defaultLivePlaybackInfo = vh.a_2.a(com.bitmovin.player.time.NetworkFactory.create(playbackStore, playlistAccessor, appComponent.mediaSourceFactory));
      this.timeChangedService = vh.a_2.a(com.bitmovin.player.time.TimeChangedEventEmittingServiceFactory.create(appComponent.licenseManager, playbackStore, appComponent.playerConfig, appComponent.httpClient));
      this.liveTimeShifter = vh.a_2.a(com.bitmovin.player.core.LiveTimeShifterFactory.create(playbackStore, playlistAccessor, liveLatencyController));
      this.seekController = vh.a_2.a(com.bitmovin.player.time.ClockFactory.create(playbackStore));
      // Two entries are built in one statement. The PlaybackSessionComponent is created and stored
      // in its field inside the argument list, then SessionProvider wraps it together with the
      // live latency controller into the local PlaybackService. If this line is split, the session
      // component assignment must stay before the SessionProvider call.
      st.a_2<PlaybackService> provider = vh.a_2.a(com.bitmovin.player.di3.SessionProvider.create(this.playbackSessionComponent = vh.a_2.a(com.bitmovin.player.core.PlaybackSessionComponentFactory.create(appComponent.licenseManager, playbackStore, appComponent.httpClient, appComponent.eventEmitter, appComponent.analyticsCollector, appComponent.mediaSourceFactory, playlistAccessor, liveTimeShifter, seekController)), liveLatencyController));
      // The same local playback entry goes to PlayerApiFactory as provider and to the queue
      // factory and the playlist controller as localPlaybackService.
      this.localPlaybackService = provider;
      this.subtitleCueController = vh.a_2.a(com.bitmovin.player.subtitle2.SubtitleCueControllerFactory.create(playbackStore, appComponent.httpClient, appComponent.mediaSourceFactory));
      this.videoQualityTracker = vh.a_2.a(com.bitmovin.player.quality.ExoVideoQualityTrackerFactory.create(appComponent.httpClient, appComponent.assetLoader, playlistAccessor, appComponent.eventEmitter, appComponent.mediaSourceFactory, appComponent.rendererFactory, appComponent.metricsSource, appComponent.handler));
      this.audioQualityTracker = vh.a_2.a(com.bitmovin.player.audio2.AudioQualityTrackerFactory.create(appComponent.httpClient, playlistAccessor, appComponent.eventEmitter, appComponent.mediaSourceFactory, appComponent.rendererFactory, appComponent.metricsSource, appComponent.handler));
      // The advertising service is wrapped with vh.a_2.a, whereas the ad volume controller on the
      // next line is taken straight from the module.
      this.advertisingService = vh.a_2.a(SettingsProvider.provideSettings(playbackStateModuleParam));
      this.adVolumeController = OptionsProvider.provideOptions(playbackStateModuleParam);
      this.frameRateTracker = vh.a_2.a(com.bitmovin.player.quality.SourceAdapterFactory.create(appComponent.mediaSourceFactory, appComponent.downloadRegistry));
      this.lowLatencyApi = vh.a_2.a(com.bitmovin.player.lowlatency.WrapperFactory.create(liveLatencyController));
      this.vrRendererBinder = vh.a_2.a(com.bitmovin.player.vr.VrControllerFactory.create(appComponent.httpClient, playlistAccessor, appComponent.hlsPlaylistFactory, appComponent.cdnProvider, appComponent.cacheFactory));
      // PlayerImpl collects eighteen entries from both layers and is itself one input of
      // PlayerImpl2 below.
      this.playerImpl = vh.a_2.a(PlayerApiFactory.create(playbackStore, appComponent.httpClient, appComponent.eventEmitter, liveLatencyController, defaultLivePlaybackInfo, timeChangedService, provider, subtitleCueController, videoQualityTracker, audioQualityTracker, advertisingService, adVolumeController, frameRateTracker, lowLatencyApi, vrRendererBinder, appComponent.cdnProvider, appComponent.rendererFactory, appComponent.mediaSourceFactory));
      // The impression service reads the license key entry, shared preferences, the HTTP service
      // and the time source from the player layer.
      this.impressionService = vh.a_2.a(com.bitmovin.player.impression.DefaultImpressionServiceFactory.create(appComponent.licenseManager, playbackStore, appComponent.httpClient, appComponent.sourceConfig, appComponent.eventEmitter, appComponent.sharedPreferences, appComponent.chunkCache, appComponent.downloadRegistry));
      this.playlistEventBridge = vh.a_2.a(com.bitmovin.player.factory2.PlaylistEventBridgeFactory.create(playbackStore, appComponent.mediaSourceFactory, appComponent.httpClient, playlistAccessor));
      this.playerStateSync = vh.a_2.a(com.bitmovin.player.core.PlayerStateSyncFactory.create(playbackStore, appComponent.httpClient, appComponent.mediaSourceFactory));
      this.remotePlaybackService = ControllerProvider.provideController(coreModuleParam);
      this.livePlaybackInfo = MediaProvider.provideMedia(coreModuleParam);
      // The time translator combines the default live playback info built earlier with the
      // CoreModule one from the line above, so both must be assigned first; the queue factory and
      // the live playhead controller then take it.
      this.playbackTimeTranslator = vh.a_2.a(com.bitmovin.player.time.EventDispatcherFactory.create(appComponent.licenseManager, playbackStore, defaultLivePlaybackInfo, livePlaybackInfo));
      // The QueueFactory entry receives both the local and the remote playback service together
      // with the time translator.
      this.playbackController = vh.a_2.a(QueueFactory.create(appComponent.licenseManager, playbackStore, appComponent.httpClient, localPlaybackService, remotePlaybackService, playbackTimeTranslator));
      this.livePlayheadController = vh.a_2.a(com.bitmovin.player.time.LivePlayheadControllerFactory.create(appComponent.licenseManager, playbackStore, appComponent.httpClient, playlistAccessor, appComponent.mediaSourceFactory, playbackTimeTranslator));
      this.playerInternalApi = StorageProvider.provideStorage(coreModuleParam);
      // The playlist controller combines the registry, the manager and the cast player API with
      // both playback services, so it must follow all of them.
      this.playlistController = vh.a_2.a(com.bitmovin.player.factory2.PlayerSessionFactory.create(playbackStore, sourceRegistry, playlistAccessor, appComponent.httpClient, playlistManager, playerInternalApi, localPlaybackService, remotePlaybackService));
      this.sourceBufferApi = vh.a_2.a(com.bitmovin.player.buffer.BufferFactory.create(playlistAccessor, appComponent.subtitleCodec));
      this.bufferSettingsProcessingService = vh.a_2.a(com.bitmovin.player.buffer.BufferSettingsProcessingServiceFactory.create(appComponent.licenseManager, playbackStore, appComponent.timerPool));
      this.metadataService = vh.a_2.a(com.bitmovin.player.metadata.EngineFactory.create(appComponent.licenseManager, playbackStore, appComponent.httpClient, playlistAccessor, appComponent.mediaSourceFactory));
      this.playbackAnalyticsListener = vh.a_2.a(com.bitmovin.player.loading.PlaybackFactory.create(playbackStore, playlistAccessor, appComponent.mediaSourceFactory));
      this.playbackQualityTranslator = vh.a_2.a(com.bitmovin.player.quality2.PlaybackQualityTranslatorFactory.create(appComponent.licenseManager, playbackStore, playlistAccessor, appComponent.httpClient, appComponent.mediaSourceFactory));
      this.externallyControlledSubtitleHandler = vh.a_2.a(com.bitmovin.player.subtitle2.ExternallyControlledSubtitleHandlerFactory.create(playbackStore, appComponent.licenseManager, subtitleCueController));
      // The start offset service needs the live time shifter, the seek controller and the live
      // edge provider assigned above.
      this.startOffsetService = vh.a_2.a(SubsystemFactory.create(playbackStore, playlistAccessor, appComponent.licenseManager, liveTimeShifter, seekController, liveEdgeProvider));
      this.castPlayerAdapter = CapabilityProvider.provideCapability(coreModuleParam);
      this.castPlaybackCoordinator = SessionStateProvider2.provideSessionState(coreModuleParam);
      this.remoteSelectedSubtitleTrackProcessor = StreamProvider.provideStream(coreModuleParam);
      this.remoteSelectedAudioTrackProcessor = AnalyticsProvider.provideAnalytics(coreModuleParam);
      // Aggregates twenty-seven entries into the PlayerImpl2 that getEventBus returns, including
      // appComponent.sourceStateFactory, the CastControlApi entry from the player layer. Every
      // entry in the list must be assigned above this line.
      this.playerImpl2 = vh.a_2.a(com.bitmovin.player.core.PlayerImpl2Factory.create(playlistConfig, playbackStore, appComponent.httpClient, sourceRegistry, playlistAccessor, playlistManager, playerImpl, impressionService, playlistEventBridge, playerStateSync, playbackController, livePlayheadController, playlistController, sourceBufferApi, bufferSettingsProcessingService, metadataService, playbackAnalyticsListener, playbackQualityTranslator, externallyControlledSubtitleHandler, playbackTimeTranslator, startOffsetService, appComponent.sourceStateFactory, playerInternalApi, castPlayerAdapter, castPlaybackCoordinator, remoteSelectedSubtitleTrackProcessor, remoteSelectedAudioTrackProcessor));
      // The entries from here to the end are not PlayerImpl2 inputs. SourceComponent reads the
      // cast source loader, the playlist repository, the playlist source and the DRM session
      // manager provider.
      this.castSourceLoader = CastSourceLoaderProvider.provideCastSourceLoader(coreModuleParam);
      this.playlistRepository = vh.a_2.a(com.bitmovin.player.scope.PlaylistRepositoryFactory.create());
      // ThumbnailStorage is created and stored inside the argument list, and the PlaylistSource is
      // built on it.
      this.playlistSource = vh.a_2.a(com.bitmovin.player.playlist.PlaylistSourceFactory.create(this.thumbnailStorage = vh.a_2.a(com.bitmovin.player.thumbnail.ThumbnailStorageFactory.create())));
      // The DRM session manager provider is built on the player-wide DrmSessionManagerCache entry,
      // held in the field named eventBus, plus the context, environment and emitter.
      this.drmSessionManagerProvider = vh.a_2.a(com.bitmovin.player.drm3.DrmSessionManagerProviderFactory.create(appComponent.eventBus, appComponent.context, appComponent.eventEmitter, appComponent.httpClient));
    }
  }

  /**
   * Per-source layer, keyed by the sourceId and EventSource given to SourceComponentBuilder. It
   * builds the source store, emitters, track and quality mappers, loading and buffering services,
   * thumbnail pipeline, metadata translators and DRM services for one source. It packs them into
   * the SourceBundle that getSourceProvider returns, reading player-level entries through
   * appComponent and playlist-level ones through playlistComponent.
   */
  public static final class SourceComponent implements SourceHolder {
    private final AppComponent appComponent;

    private final PlaylistComponent playlistComponent;

    private final SourceComponent sourceComponent = this;

    /**
     * Store entry built only from the source id; the sourceStore field joins it with the
     * playlist's PlaybackStoreImpl.
     */
    private st.a_2<com.bitmovin.player.state.SourceStore2> sourceStore2;

    private st.a_2<String> sourceId;

    private st.a_2<com.bitmovin.player.state.SourceStore> sourceStore;

    private st.a_2<com.bitmovin.player.events.SourceEmitter> sourceEmitter;

    private st.a_2<com.bitmovin.player.events.EventSource> eventSource;

    private st.a_2<com.bitmovin.player.time.DurationProcessor> durationProcessor;

    private st.a_2<com.bitmovin.player.core.SourceLoader> sourceLoader;

    private st.a_2<com.bitmovin.player.quality2.AdaptiveQualitySelection> adaptiveTrackSelection;

    private st.a_2<com.bitmovin.player.diagnostics.DefaultSourceEventEmitter> sourceEventEmitter;

    private st.a_2<com.bitmovin.player.quality.TrackQualityMapper> trackQualityMapper;

    private st.a_2<com.bitmovin.player.quality2.CaptionLabelGenerator> captionLabelGenerator;

    private st.a_2<com.bitmovin.player.subtitle2.SubtitleConfig> subtitleConfig;

    private st.a_2<com.bitmovin.player.audio2.DefaultAudioQualityMapper> defaultAudioQualityMapper;

    private st.a_2<com.bitmovin.player.audio.TrackGroupIdStorage> trackGroupIdStorage;

    private st.a_2<com.bitmovin.player.audio.SourceAudioTrackMapper> sourceAudioTrackMapper;

    private st.a_2<com.bitmovin.player.quality2.TrackSelectionHandler> trackSelectionHandler;

    private st.a_2<com.bitmovin.player.loading.CompositeLoaderFactory> compositeLoaderFactory;

    private st.a_2<com.bitmovin.player.buffer.DefaultSourceBufferPositionTranslator> sourceBufferPositionTranslator;

    private st.a_2<com.bitmovin.player.buffer.DefaultBufferRangeUpdateService> bufferRangeUpdateService;

    private st.a_2<com.bitmovin.player.quality2.AudioQualityUpdater> audioQualityUpdater;

    private st.a_2<com.bitmovin.player.loading.MediaSourceStateAggregator> mediaSourceStateAggregator;

    private st.a_2<com.bitmovin.player.thumbnail.DefaultThumbnailTimelineStore> thumbnailTimelineStore;

    private st.a_2<com.bitmovin.player.thumbnail.DefaultThumbnailLoader> thumbnailLoader;

    private st.a_2<m6.h_2> networkClient;

    private st.a_2<com.bitmovin.player.providers.WebVttThumbnailParser> webVttThumbnailParser;

    private st.a_2<com.bitmovin.player.providers.WebVttThumbnailTrackParser> webVttThumbnailTrackParser;

    private st.a_2<com.bitmovin.player.adscheduling.ImageMediaPlaylistParser> imageMediaPlaylistParser;

    private st.a_2<com.google.android.exoplayer2.source.dash.b_2> baseUrlExclusionList;

    private st.a_2<com.bitmovin.player.media.ManifestSource> manifestSource;

    private st.a_2<com.bitmovin.player.thumbnail.DefaultThumbnailService> thumbnailService;

    private st.a_2<com.bitmovin.player.scope.Scheduler<com.bitmovin.player.metadata.MetadataHolder>> metadataScheduler;

    private st.a_2<com.bitmovin.player.scope.Scheduler<com.bitmovin.player.metadata.MetadataHolder>> dateRangeScheduler;

    private st.a_2<com.bitmovin.player.scope.Scheduler<com.bitmovin.player.metadata.MetadataHolder>> scteScheduler;

    private st.a_2<com.bitmovin.player.scope.EventSchedule<com.bitmovin.player.metadata.MetadataHolder>> eventSchedule;

    private st.a_2<com.bitmovin.player.di.DefaultDataSourceFactoryProvider> dataSourceFactoryProvider;

    private st.a_2<com.bitmovin.player.di.MediaSourceFactoryProvider> mediaSourceFactoryProvider;

    private st.a_2<com.bitmovin.player.di.SubtitleMediaSourceCreator> subtitleMediaSourceCreator;

    private st.a_2<com.bitmovin.player.quality2.DownloadQualityListener> downloadQualityListener;

    private st.a_2<com.bitmovin.player.di.SourceMediaSourceProvider> sourceMediaSourceProvider;

    private st.a_2<com.bitmovin.player.quality.AvailableQualityProcessor> availableQualityProcessor;

    private st.a_2<com.bitmovin.player.metadata.DashEventStreamMetadataTranslator> dashEventStreamMetadataTranslator;

    private st.a_2<com.bitmovin.player.metadata.ScteMetadataTranslator> scteMetadataTranslator;

    private st.a_2<com.bitmovin.player.factory.DateRangeTagParserImpl> dateRangeTagParser;

    private st.a_2<com.bitmovin.player.factory.DefaultDateRangeDurationResolver> dateRangeDurationResolver;

    private st.a_2<com.bitmovin.player.factory.DateRangeMetadataParserImpl> dateRangeMetadataParser;

    private st.a_2<com.bitmovin.player.factory.DefaultDateRangeMetadataTranslator> dateRangeMetadataTranslator;

    private st.a_2<com.bitmovin.player.time.PlayerEventForwarder> playerEventForwarder;

    private st.a_2<com.bitmovin.player.drm3.DefaultDrmService> drmService;

    private st.a_2<com.bitmovin.player.loading.SourceDrmSessionProvider> sourceDrmSessionProvider;

    private st.a_2<com.bitmovin.player.buffer.LocalBufferLevelProvider> localBufferLevelProvider;

    private st.a_2<com.bitmovin.player.buffer.StoreBufferLevelProvider> storeBufferLevelProvider;

    private st.a_2<com.bitmovin.player.quality2.SourceTrackSelection> sourceTrackSelection;

    private st.a_2<com.bitmovin.player.quality2.TrackChangeObserver> trackChangeObserver;

    private st.a_2<com.bitmovin.player.quality.SelectedVideoQualityProcessor> selectedVideoQualityProcessor;

    private st.a_2<com.bitmovin.player.subtitle2.AvailableSubtitleTrackProcessor> availableSubtitleTrackProcessor;

    private st.a_2<com.bitmovin.player.subtitle2.SelectedSubtitleTrackProcessor> selectedSubtitleTrackProcessor;

    private st.a_2<com.bitmovin.player.subtitle2.ForcedSubtitleTrackProcessor> forcedSubtitleTrackProcessor;

    private st.a_2<com.bitmovin.player.audio.AvailableAudioProcessor> availableAudioProcessor;

    private st.a_2<com.bitmovin.player.audio.SelectedAudioProcessor> selectedAudioProcessor;

    private st.a_2<com.bitmovin.player.audio.PreferredAudioProcessor> preferredAudioProcessor;

    private st.a_2<com.bitmovin.player.audio2.AutoPreferredAudioQualityProcessor> autoPreferredAudioQualityProcessor;

    private st.a_2<SourceBundle> sourceBundle;

    /**
     * Both parents are stored before initialize, which reads their fields; assigning them after
     * the call would leave those reads on null references.
     */
    private SourceComponent(AppComponent appComponentParam, PlaylistComponent playlistComponentParam, String sourceIdParam, com.bitmovin.player.events.EventSource eventSourceParam) {
      this.appComponent = appComponentParam;
      this.playlistComponent = playlistComponentParam;

      initialize(sourceIdParam, eventSourceParam);

    }

    /**
     * Returns the SourceBundle entry assembled at the end of initialize.
     */
    @Override
    public SourceBundle getSourceProvider() {
      return sourceBundle.get();
    }

    /**
     * Assigns entries in dependency order. The source id is wrapped first because the source store
     * and many later factories take it. The source store is built next from the playlist's
     * PlaybackStoreImpl, and many per-source services read it.
     */
    private void initialize(String sourceIdParam, com.bitmovin.player.events.EventSource eventSourceParam) {
      this.sourceId = vh.c_2.a(sourceIdParam);
      this.sourceStore2 = vh.a_2.a(com.bitmovin.player.state.StringFactory.create(sourceId));
      this.sourceStore = vh.a_2.a(com.bitmovin.player.state.ManifestFactory.create(playlistComponent.playbackStore, sourceStore2));
      this.eventSource = vh.c_2.a(eventSourceParam);
      // The source emitter combines this source's EventSource with the player's event emitter
      // entry.
      this.sourceEmitter = vh.a_2.a(TrackProvider.create(eventSource, appComponent.httpClient));
      // DurationProcessor is built from the scope provider, the source store and the source
      // emitter; it is passed on only to the bundle at the end.
      st.a_2<com.bitmovin.player.time.DurationProcessor> durationProcessorProvider = vh.a_2.a(com.bitmovin.player.time.DurationProcessorFactory.create(appComponent.licenseManager, sourceStore, sourceEmitter));
      this.durationProcessor = durationProcessorProvider;
      this.sourceLoader = vh.a_2.a(com.bitmovin.player.core.SourceLoaderFactory.create(sourceId, sourceEmitter, sourceStore, playlistComponent.playlistAccessor));
      // AdaptiveQualitySelection feeds both the video track mapper and the audio quality mapper
      // below, so they share this one entry.
      this.adaptiveTrackSelection = vh.a_2.a(com.bitmovin.player.quality2.AdaptiveQualitySelectionFactory.create(appComponent.eventEmitter));
      this.sourceEventEmitter = vh.a_2.a(com.bitmovin.player.diagnostics.SessionProviderFactory.create(appComponent.context, sourceEmitter));
      st.a_2<com.bitmovin.player.quality.TrackQualityMapper> trackQualityMapperProvider = vh.a_2.a(com.bitmovin.player.quality.VideoQualityTrackFactory.create(sourceId, playlistComponent.playlistAccessor, adaptiveTrackSelection, sourceEventEmitter));
      this.trackQualityMapper = trackQualityMapperProvider;
      this.captionLabelGenerator = vh.a_2.a(com.bitmovin.player.quality2.ModuleFactory.getInstance());
      // The subtitle config reads the player config, the source id, the playlist accessor and the
      // caption label generator from the previous line.
      this.subtitleConfig = vh.a_2.a(com.bitmovin.player.subtitle2.PlayerConfigFactory.create(appComponent.playerConfig, sourceId, playlistComponent.playlistAccessor, captionLabelGenerator));
      this.defaultAudioQualityMapper = vh.a_2.a(com.bitmovin.player.audio2.AudioSelectorFactory.create(sourceId, playlistComponent.playlistAccessor, adaptiveTrackSelection, sourceEventEmitter));
      this.trackGroupIdStorage = vh.a_2.a(com.bitmovin.player.audio.FeatureFactory.create());
      // The audio track mapper builds on the audio quality mapper and TrackGroupIdStorage; the
      // same storage also feeds AudioQualityUpdater and the final bundle.
      st.a_2<com.bitmovin.player.audio.SourceAudioTrackMapper> sourceAudioTrackMapperProvider = vh.a_2.a(com.bitmovin.player.audio.ConfigurableFactory.create(sourceId, playlistComponent.playlistAccessor, defaultAudioQualityMapper, sourceEventEmitter, trackGroupIdStorage));
      this.sourceAudioTrackMapper = sourceAudioTrackMapperProvider;
      // TrackSelectionHandler needs the video mapper, the subtitle config and the audio track
      // mapper built on the preceding lines, plus the player's track selector and ExoPlayer
      // wrapper; the track change observer later reuses it.
      this.trackSelectionHandler = vh.a_2.a(com.bitmovin.player.quality2.TrackSelectionHandlerFactory.create(sourceId, sourceStore, trackQualityMapperProvider, subtitleConfig, sourceAudioTrackMapperProvider, appComponent.rendererFactory, appComponent.mediaSourceFactory));
      // The buffer position translator, the DASH media source factory and the bundle all use
      // CompositeLoaderFactory.
      st.a_2<com.bitmovin.player.loading.CompositeLoaderFactory> compositeLoaderFactoryProvider = vh.a_2.a(com.bitmovin.player.loading.CompositeLoaderFactoryProvider.create(appComponent.eventEmitter));
      this.compositeLoaderFactory = compositeLoaderFactoryProvider;
      this.sourceBufferPositionTranslator = vh.a_2.a(com.bitmovin.player.buffer.StringKeyedFactory.create(sourceId, sourceStore, compositeLoaderFactoryProvider));
      this.bufferRangeUpdateService = vh.a_2.a(com.bitmovin.player.buffer.SessionStateFactory.create(sourceId, sourceStore, appComponent.licenseManager, sourceBufferPositionTranslator, appComponent.mediaSourceFactory, sourceEmitter, appComponent.bufferedState));
      this.audioQualityUpdater = vh.a_2.a(com.bitmovin.player.quality2.LoaderFactory.create(sourceId, sourceStore, trackGroupIdStorage));
      // MediaSourceStateAggregator gathers the source loader, the track selection handler, the
      // buffer range service and the audio quality updater, so all four must be assigned first. It
      // is later passed to the media source provider and the bundle.
      this.mediaSourceStateAggregator = vh.a_2.a(com.bitmovin.player.loading.ManifestLoaderFactory.create(sourceId, appComponent.licenseManager, sourceStore, appComponent.mediaSourceFactory, sourceLoader, trackSelectionHandler, bufferRangeUpdateService, audioQualityUpdater));
      this.thumbnailTimelineStore = vh.a_2.a(com.bitmovin.player.thumbnail.ThumbnailTimelineStoreFactory.create());
      // A single thumbnail loader entry, built on the player's AssetManager, is shared by the
      // WebVTT track parser and the image playlist parser.
      st.a_2<com.bitmovin.player.thumbnail.DefaultThumbnailLoader> thumbnailLoaderProvider = vh.a_2.a(com.bitmovin.player.thumbnail.ThumbnailLoaderFactory.create(appComponent.assetManager, appComponent.licenseManager));
      this.thumbnailLoader = thumbnailLoaderProvider;
      this.networkClient = vh.a_2.a(NetworkProvider.create());
      st.a_2<com.bitmovin.player.providers.WebVttThumbnailParser> webVttThumbnailParserProvider = vh.a_2.a(com.bitmovin.player.providers.SingleDependencyFactory.create(networkClient));
      this.webVttThumbnailParser = webVttThumbnailParserProvider;
      this.webVttThumbnailTrackParser = vh.a_2.a(com.bitmovin.player.webvtt.WebVttThumbnailTrackParserFactory.create(thumbnailLoaderProvider, webVttThumbnailParserProvider, sourceEventEmitter));
      this.imageMediaPlaylistParser = vh.a_2.a(com.bitmovin.player.adscheduling.AdSchedulerFactory.create(appComponent.licenseManager, thumbnailLoaderProvider, sourceEventEmitter, playlistComponent.playlistRepository));
      // The same baseUrlExclusionList entry goes into the manifest source here and into the DASH
      // media source factory below.
      this.baseUrlExclusionList = vh.a_2.a(DashSourceProvider.create());
      this.manifestSource = vh.a_2.a(com.bitmovin.player.dash2.ManifestProvider.create(baseUrlExclusionList));
      // The thumbnail service takes fifteen entries, among them the WebVTT track parser, the image
      // playlist parser, the manifest source and the playlist-level PlaylistSource and
      // PlaylistRepository.
      this.thumbnailService = vh.a_2.a(com.bitmovin.player.thumbnail.ThumbnailServiceFactory.create(sourceId, appComponent.licenseManager, sourceStore, sourceEmitter, playlistComponent.playlistAccessor, appComponent.playerConfig, appComponent.mediaSourceFactory, appComponent.assetLoader, sourceEventEmitter, thumbnailTimelineStore, webVttThumbnailTrackParser, imageMediaPlaylistParser, playlistComponent.playlistSource, playlistComponent.playlistRepository, manifestSource));
      // Three scheduler entries are created, each kept in a local and a field. eventSchedule
      // combines those same three, and each metadata translator below receives one: the DASH event
      // stream translator the HistoryProvider one, the SCTE translator the PlaylistProvider one
      // and the date range translator the QueueProvider one.
      st.a_2<com.bitmovin.player.scope.Scheduler<com.bitmovin.player.metadata.MetadataHolder>> metadataSchedulerProvider = vh.a_2.a(PlaylistProvider.create());
      this.metadataScheduler = metadataSchedulerProvider;
      st.a_2<com.bitmovin.player.scope.Scheduler<com.bitmovin.player.metadata.MetadataHolder>> dateRangeSchedulerProvider = vh.a_2.a(QueueProvider.create());
      this.dateRangeScheduler = dateRangeSchedulerProvider;
      st.a_2<com.bitmovin.player.scope.Scheduler<com.bitmovin.player.metadata.MetadataHolder>> scteSchedulerProvider = vh.a_2.a(HistoryProvider.create());
      this.scteScheduler = scteSchedulerProvider;
      this.eventSchedule = vh.a_2.a(CompositeQueueProvider.create(metadataSchedulerProvider, dateRangeSchedulerProvider, scteSchedulerProvider));
      // The data source factory uses the player's SlidingBandwidthMeter entry, held in the field
      // named sourceStateStore.
      this.dataSourceFactoryProvider = vh.a_2.a(com.bitmovin.player.di.StoreFactory.create(appComponent.context, appComponent.eventEmitter, appComponent.sourceStateStore));
      this.mediaSourceFactoryProvider = vh.a_2.a(com.bitmovin.player.di.DashSourceFactory.create(appComponent.eventEmitter, appComponent.surfaceProvider, compositeLoaderFactory, baseUrlExclusionList, sourceEmitter));
      this.subtitleMediaSourceCreator = vh.a_2.a(com.bitmovin.player.mediasource.SubtitleMediaSourceCreatorFactory.create(sourceEventEmitter, appComponent.mediaSourceFactory));
      this.downloadQualityListener = vh.a_2.a(com.bitmovin.player.quality2.DownloadQualityListenerFactory.create(sourceId, sourceStore, sourceEmitter));
      // The media source provider joins the state aggregator, the data source and DASH media
      // source factories, the subtitle media source creator and the download quality listener for
      // this source.
      this.sourceMediaSourceProvider = vh.a_2.a(com.bitmovin.player.mediasource.SourceMediaSourceProviderFactory.create(sourceId, appComponent.playerConfig, appComponent.handler, playlistComponent.playlistAccessor, mediaSourceStateAggregator, dataSourceFactoryProvider, mediaSourceFactoryProvider, subtitleMediaSourceCreator, downloadQualityListener));
      this.availableQualityProcessor = vh.a_2.a(com.bitmovin.player.quality.SourceComponentFactory.create(appComponent.licenseManager, sourceStore, sourceEmitter));
      this.dashEventStreamMetadataTranslator = vh.a_2.a(com.bitmovin.player.metadata.PlaybackSessionFactory.create(appComponent.licenseManager, sourceId, sourceStore, sourceEmitter, appComponent.mediaSourceFactory, scteSchedulerProvider));
      this.scteMetadataTranslator = vh.a_2.a(com.bitmovin.player.metadata.ScteMetadataTranslatorFactory.create(sourceId, appComponent.licenseManager, sourceStore, sourceEmitter, appComponent.mediaSourceFactory, metadataSchedulerProvider));
      // Date range chain: the tag parser reads the playlist repository, the metadata parser
      // combines it with the duration resolver, and the translator uses that parser with the date
      // range scheduler and the source event emitter.
      this.dateRangeTagParser = vh.a_2.a(com.bitmovin.player.factory.PlayerProvider.create(playlistComponent.playlistRepository));
      st.a_2<com.bitmovin.player.factory.DefaultDateRangeDurationResolver> dateRangeDurationResolverProvider = vh.a_2.a(com.bitmovin.player.factory.DateRangeDurationResolverFactory.getInstance());
      this.dateRangeDurationResolver = dateRangeDurationResolverProvider;
      this.dateRangeMetadataParser = vh.a_2.a(com.bitmovin.player.factory.LoaderProvider.create(dateRangeTagParser, dateRangeDurationResolverProvider));
      this.dateRangeMetadataTranslator = vh.a_2.a(com.bitmovin.player.factory.ConfigProvider.create(sourceId, appComponent.licenseManager, sourceStore, sourceEmitter, appComponent.mediaSourceFactory, dateRangeSchedulerProvider, dateRangeMetadataParser, sourceEventEmitter));
      this.playerEventForwarder = vh.a_2.a(com.bitmovin.player.time.ConfigFactory.create(sourceId, sourceStore, appComponent.mediaSourceFactory));
      this.drmService = vh.a_2.a(com.bitmovin.player.drm3.SessionInfoFactory.create(sourceId, appComponent.licenseManager, sourceStore, sourceEmitter, appComponent.mediaSourceFactory));
      // The DRM session provider for this source reads the playlist-level store, accessor and DRM
      // session manager provider.
      this.sourceDrmSessionProvider = vh.a_2.a(com.bitmovin.player.loading.SourceDrmSessionProviderFactory.create(sourceId, appComponent.playerConfig, playlistComponent.playbackStore, playlistComponent.playlistAccessor, playlistComponent.drmSessionManagerProvider, sourceEmitter));
      this.localBufferLevelProvider = vh.a_2.a(com.bitmovin.player.buffer.AdapterUrlFactory.create(sourceId, sourceStore, appComponent.timerPool));
      // StoreBufferLevelProvider is built on the local provider from the previous line; only the
      // store-backed one enters the bundle.
      this.storeBufferLevelProvider = vh.a_2.a(com.bitmovin.player.buffer.EventBusFactory.create(sourceStore, localBufferLevelProvider));
      this.sourceTrackSelection = vh.a_2.a(com.bitmovin.player.quality2.ItemFactory.create(sourceId, sourceStore));
      this.trackChangeObserver = vh.a_2.a(com.bitmovin.player.quality2.SourceFactory.create(sourceId, sourceStore, trackSelectionHandler, appComponent.mediaSourceFactory));
      // Per-source track processors: each of the eight reads the source store and the scope
      // provider. The video and subtitle selection processors and the preferred audio processor
      // also take the player's track selector.
      this.selectedVideoQualityProcessor = vh.a_2.a(com.bitmovin.player.quality.VideoQualityMetricsFactory.create(sourceStore, sourceEmitter, appComponent.rendererFactory, appComponent.licenseManager));
      this.availableSubtitleTrackProcessor = vh.a_2.a(com.bitmovin.player.subtitle2.TrackFactory.create(appComponent.licenseManager, sourceStore, sourceEmitter));
      this.selectedSubtitleTrackProcessor = vh.a_2.a(com.bitmovin.player.subtitle2.CueRegistryFactory.create(sourceStore, sourceEmitter, appComponent.rendererFactory, appComponent.licenseManager));
      this.forcedSubtitleTrackProcessor = vh.a_2.a(com.bitmovin.player.subtitle2.DrmCallbackFactory.create(sourceId, sourceStore, appComponent.licenseManager));
      this.availableAudioProcessor = vh.a_2.a(com.bitmovin.player.audio.SessionComponentFactory.create(appComponent.licenseManager, sourceStore, sourceEmitter));
      this.selectedAudioProcessor = vh.a_2.a(com.bitmovin.player.audio.ControllerFactory.create(appComponent.licenseManager, sourceStore, sourceEmitter));
      this.preferredAudioProcessor = vh.a_2.a(com.bitmovin.player.audio.PreferredAudioProcessorFactory.create(sourceStore, appComponent.rendererFactory, appComponent.licenseManager));
      this.autoPreferredAudioQualityProcessor = vh.a_2.a(com.bitmovin.player.audio2.AudioTrackFactory.create(sourceId, sourceStore, appComponent.licenseManager));
      // Final aggregate of thirty entries. castSourceLoader comes from the playlist, which must
      // therefore be fully initialized, and every listed per-source entry must be assigned above
      // this line.
      this.sourceBundle = vh.a_2.a(com.bitmovin.player.core.SourceBundleFactory.create(appComponent.mediaSourceFactory, sourceStore, playlistComponent.castSourceLoader, durationProcessor, mediaSourceStateAggregator, thumbnailService, eventSchedule, sourceMediaSourceProvider, availableQualityProcessor, dashEventStreamMetadataTranslator, scteMetadataTranslator, dateRangeMetadataTranslator, playerEventForwarder, drmService, sourceDrmSessionProvider, compositeLoaderFactory, storeBufferLevelProvider, downloadQualityListener, sourceTrackSelection, trackChangeObserver, selectedVideoQualityProcessor, availableSubtitleTrackProcessor, selectedSubtitleTrackProcessor, forcedSubtitleTrackProcessor, trackGroupIdStorage, availableAudioProcessor, selectedAudioProcessor, preferredAudioProcessor, autoPreferredAudioQualityProcessor, sourceEventEmitter));
    }
  }
}
