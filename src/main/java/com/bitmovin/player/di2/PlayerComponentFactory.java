/*
 * Builds three nested dependency scopes for a media player: a player scope made from a context, a
 * player config and a license key; a playlist scope made from a playlist config on top of one
 * player scope; and a source scope made from a source id and an event listener on top of both.
 * Each scope assigns one Provider field per dependency in a private initialize method, and later
 * factory calls take earlier fields, so the order of assignments encodes the dependency graph.
 * Child scopes read their parents' private provider fields directly and hand those same provider
 * objects to their own factories. Callers go from createPlayerBuilder to a PlayerScope, then
 * through its playlist factory and source factory, and read results through the few getters each
 * scope exposes.
 */
package com.bitmovin.player.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.player.ads2.AdEventRelayFactory;
import com.bitmovin.player.ads2.AdScheduleState;
import com.bitmovin.player.ads2.AdScheduler;
import com.bitmovin.player.adscheduling.AdSchedulerFactory;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.vr.VrRenderer;
import com.bitmovin.player.cast.CastSessionHandler;
import com.bitmovin.player.cast.CastStateProvider;
import com.bitmovin.player.cast.RemoteControl;
import com.bitmovin.player.core.ExoPlayerBinder;
import com.bitmovin.player.core.LicenseKey;
import com.bitmovin.player.core.PlaybackController;
import com.bitmovin.player.core.PlaybackControllerFactory;
import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.core.PlaybackStateSync;
import com.bitmovin.player.core.PlaybackTimeSource;
import com.bitmovin.player.core.PlaylistPlaybackController;
import com.bitmovin.player.core.PlaylistPlaybackControllerFactory;
import com.bitmovin.player.core.PositionTracker;
import com.bitmovin.player.core.PositionTrackerFactory;
import com.bitmovin.player.core.SeekHandler;
import com.bitmovin.player.core.SeekHandlerFactory;
import com.bitmovin.player.core.SourceRegistry;
import com.bitmovin.player.core.SourceServices;
import com.bitmovin.player.core.SourceServicesFactory;
import com.bitmovin.player.di3.AndroidModule;
import com.bitmovin.player.di3.CastSessionHandlerFactory;
import com.bitmovin.player.di3.CastStateProviderFactory;
import com.bitmovin.player.di3.ComponentModule;
import com.bitmovin.player.di3.ConfigStateFactory;
import com.bitmovin.player.di3.DashComponentFactory;
import com.bitmovin.player.di3.DocumentParserFactory;
import com.bitmovin.player.di3.ManifestUpdateSignalFactory;
import com.bitmovin.player.di3.PlayerStateModule;
import com.bitmovin.player.di3.PlaylistStateFactory;
import com.bitmovin.player.di3.VrRendererFactory;
import com.bitmovin.player.media.PlayerMediaState;
import com.bitmovin.player.media.PlayerMediaStateFactory;
import com.bitmovin.player.timeline.LiveEdgeTracker;
import com.bitmovin.player.timeline.TimelineEventRelay;
import st.Provider;
import vh.DoubleCheck;
import vh.InstanceFactory;
import vh.Preconditions;

/**
 * Wires the player, playlist and source scoped dependency graphs.
 */
public final class PlayerComponentFactory {
    /**
     * Starting point of the chain: returns a new PlayerScopeBuilder, which holds no state, so
     * separate calls are independent and no provider is built until its create method runs with a
     * context, a config and a license key.
     */
    public static AdPlayer.Factory createPlayerBuilder() {
        return new PlayerScopeBuilder();
    }

    /**
     * Root scope that owns the player-wide providers. The fields are private, yet PlaylistScope
     * and SourceScope read them directly, which Java permits because all of these classes are
     * nested in PlayerComponentFactory; renaming, retyping or reordering a field here therefore
     * also affects the child scopes' initialize methods.
     */
    public static final class PlayerScope implements AdPlayer {
        private Provider<PlayerConfig> playerConfigProvider;
        private Provider<Context> contextProvider;
        private Provider<Looper> looperProvider;
        private Provider<Handler> handlerProvider;
        /**
         * Main-thread helper built on the handler below; it is passed to factories in all three
         * scopes, from analytics and DRM here to the source registry and the source event emitter
         * further down.
         */
        private Provider<com.bitmovin.player.events.MainHandlerProvider> threadProvider;
        private Provider<com.bitmovin.player.events.EventBus> eventBusProvider;
        private Provider<com.bitmovin.player.state.ConfigState> configStateProvider;
        private Provider<com.bitmovin.player.state.PlayerStore> playerStoreProvider;
        private Provider<com.bitmovin.player.core.MediaLoader> mediaLoaderProvider;
        private Provider<com.bitmovin.player.offline.CacheManager> cacheProvider;
        private Provider<com.bitmovin.player.scope.ScopeProvider> scopeProvider;
        private Provider<LicenseKey> licenseKeyProvider;
        private Provider<com.bitmovin.player.core.StatusStore> statusStoreProvider;
        private Provider<com.bitmovin.player.analytics.AnalyticsCollector> analyticsCollectorProvider;
        private Provider<PlayerMediaState> playerMediaStateProvider;
        /**
         * The track selection factory and the track selector feed the engine here, and the
         * playlist scope hands the same provider objects to its video and audio quality
         * controllers.
         */
        private Provider<com.bitmovin.player.trackselection.QualityTrackSelection.Factory> trackSelectionFactoryProvider;
        private Provider<com.bitmovin.player.trackselection.PlayerTrackSelector> trackSelectorProvider;
        private Provider<com.bitmovin.player.exo.RendererProvider> rendererProvider;
        private Provider<com.bitmovin.player.network.LoadControlConfig> loadControlConfigProvider;
        private Provider<com.bitmovin.player.network.PlayerLoadControl> loadControlProvider;
        private Provider<com.bitmovin.player.bandwidth.BandwidthMeterProvider> bandwidthMeterProvider;
        private Provider<com.bitmovin.player.exo.PlayerEngine> playerEngineProvider;
        private Provider<com.bitmovin.player.drm3.DrmConfigCache> drmConfigCacheProvider;
        private Provider<com.bitmovin.player.drm3.DrmController> drmControllerProvider;
        private Provider<PlaybackController> playbackControllerProvider;
        private Provider<com.bitmovin.player.display.ScreenStateHolder> screenStateHolderProvider;
        private Provider<com.bitmovin.player.vr.VrSensorManager> vrSensorManagerProvider;
        private Provider<VrRenderer> vrRendererProvider;
        private Provider<com.bitmovin.player.vrcontrol.VrRendererHolder> vrRendererHolderProvider;
        private Provider<com.bitmovin.player.vrcontrol.VrController> vrControllerProvider;
        private Provider<com.bitmovin.player.metadata.MetadataEmitter> metadataEmitterProvider;
        private Provider<com.bitmovin.player.timing.TimeChangeEmitter> timeChangeEmitterProvider;
        private Provider<com.bitmovin.player.ads2.AdsConnector> adsConnectorProvider;
        private Provider<CastSessionHandler> castSessionHandlerProvider;
        private Provider<CastStateProvider> castStateProvider;
        private Provider<com.bitmovin.player.facade.PlayerFacade> playerProvider;
        private Provider<com.bitmovin.player.scope.DispatcherProvider> dispatcherProvider;
        private Provider<com.bitmovin.player.scope.DeviceInfoProvider> deviceInfoProvider;
        private Provider<SharedPreferences> preferencesProvider;
        private Provider<com.bitmovin.player.scope.SystemTimeSource> systemTimeSourceProvider;
        private Provider<AssetManager> assetsProvider;
        private Provider<com.bitmovin.player.sourcefactory.MediaSourceCreator> mediaSourceCreatorProvider;
        /**
         * Reference to this instance that getPlaylistFactory passes to each PlaylistScopeBuilder,
         * so new playlist scopes read this scope's provider fields.
         */
        private final PlayerScope selfComponent = this;

        /**
         * Private, and called by PlayerScopeBuilder.create; the constructor only runs initialize,
         * so every provider field is assigned before the instance is returned and before getPlayer
         * or getPlaylistFactory can be called.
         */
        private PlayerScope(
                AndroidModule androidModule,
                ComponentModule componentModule,
                PlayerStateModule playerStateModule,
                Context context,
                PlayerConfig config,
                LicenseKey licenseKey) {
            initialize(androidModule, componentModule, playerStateModule, context, config, licenseKey);
        }

        /**
         * Resolves the player facade through its provider; the facade's factory received provider
         * references to the stores, engine, DRM, VR, ads and cast parts rather than built
         * instances.
         */
        @Override
        public Player getPlayer() {
            return playerProvider.get();
        }

        /**
         * Returns a new builder on every call, each pointing at this same scope, so several
         * playlist scopes created this way share one set of player-level providers while each gets
         * its own playlist-level ones.
         */
        @Override
        public LivePlaylist.Factory getPlaylistFactory() {
            return new PlaylistScopeBuilder(selfComponent);
        }

        /**
         * Assigns every provider field in dependency order. Java reads each field argument when
         * the factory create call runs, so a field must be assigned before any statement that
         * passes it; read too early it would be passed as null. The raw Provider casts bypass
         * generic type checks, which is why unchecked and rawtypes warnings are suppressed: a
         * mismatched field would still compile and only fail when the provided value is used.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(
                AndroidModule androidModule,
                ComponentModule componentModule,
                PlayerStateModule playerStateModule,
                Context context,
                PlayerConfig config,
                LicenseKey licenseKey) {
            // The three constructor inputs (config here, context and license key below) are
            // wrapped with InstanceFactory instead of DoubleCheck, because they are values handed
            // in by the caller rather than objects a factory has to build.
            playerConfigProvider = InstanceFactory.create(config);
            contextProvider = InstanceFactory.create(context);
            // Android chain: the looper comes from the context through androidModule, the handler
            // from the looper, and the main-thread helper from the handler, so these three
            // assignments must keep this order.
            looperProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.LooperProvider.create(androidModule, contextProvider));
            handlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.HandlerProvider.create(androidModule, looperProvider));
            threadProvider = DoubleCheck.provider(
                    com.bitmovin.player.events.MainHandlerProviderFactory.create(handlerProvider));
            // The event bus and config state take no provider from each other; both have to exist
            // before playerStoreProvider, which combines them into the store that the playlist and
            // source stores later stack on.
            eventBusProvider = DoubleCheck.provider(com.bitmovin.player.buffer.EventBusFactory.create());
            configStateProvider = DoubleCheck.provider(ConfigStateFactory.create(playerConfigProvider));
            playerStoreProvider = DoubleCheck.provider(com.bitmovin.player.state.PlayerStoreFactory.create(
                    (Provider) eventBusProvider, (Provider) configStateProvider));
            // The media loader reads the context and the player config; it is passed to many
            // factories in all three scopes, including analytics, DRM, the engine, the timeline
            // manager and the source HTTP stack.
            mediaLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.MediaLoaderFactory.create(contextProvider, playerConfigProvider));
            // The cache manager combines the context with the main-thread helper; analytics, the
            // player facade and the playlist-level playback service take it.
            cacheProvider = DoubleCheck.provider(
                    com.bitmovin.player.offline.CacheManagerFactory.create(contextProvider, (Provider) threadProvider));
            // The scope provider takes no arguments; it must precede statusStoreProvider and
            // analyticsCollectorProvider, which take it, and many playlist and source factories
            // use it as well.
            scopeProvider = DoubleCheck.provider(com.bitmovin.player.scope.ScopeProviderFactory.create());
            licenseKeyProvider = InstanceFactory.create(licenseKey);
            statusStoreProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.StatusStoreFactory.create((Provider) scopeProvider));
            // Analytics needs the scope, main-thread helper, license key, media loader, cache and
            // status store, so it comes after all six. If licenseKeyProvider were assigned after
            // this statement, AnalyticsCollectorFactory.create would receive null in its place.
            analyticsCollectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.analytics.AnalyticsCollectorFactory.create((Provider) scopeProvider,
                            (Provider) threadProvider, licenseKeyProvider, (Provider) mediaLoaderProvider,
                            (Provider) cacheProvider, (Provider) statusStoreProvider));
            // Player media state reads the player store; the playlist scope's media session state
            // later pairs this provider with its active source tracker.
            playerMediaStateProvider = DoubleCheck.provider(
                    PlayerMediaStateFactory.create((Provider) playerStoreProvider));
            // The track selection factory must come first because PlayerTrackSelectorFactory takes
            // it; both then reach the engine here and the quality controllers in the playlist
            // scope.
            trackSelectionFactoryProvider = DoubleCheck.provider(
                    com.bitmovin.player.trackselection.TrackSelectionFactoryCreator.create());
            trackSelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.trackselection.PlayerTrackSelectorFactory.create(trackSelectionFactoryProvider));
            // Renderer, load-control and bandwidth-meter providers are prerequisites of the engine
            // below. The renderer provider is also reused by the playlist and source
            // renderer-state factories, and the bandwidth meter by the source-level HTTP stack.
            rendererProvider = DoubleCheck.provider(com.bitmovin.player.exo.RendererProviderFactory.create());
            loadControlConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.network.LoadControlConfigFactory.create());
            loadControlProvider = DoubleCheck.provider(
                    com.bitmovin.player.network.PlayerLoadControlFactory.create(loadControlConfigProvider));
            bandwidthMeterProvider = DoubleCheck.provider(
                    com.bitmovin.player.bandwidth.BandwidthMeterProviderFactory.create());
            // Engine assembly point: it takes the context, player store, scope, track selector,
            // renderers, load control, bandwidth meter and media loader, all assigned above. Many
            // later factories at all three levels take playerEngineProvider, so it has to stay
            // ahead of the playback controller and the facade.
            playerEngineProvider = DoubleCheck.provider(com.bitmovin.player.exo.PlayerEngineFactory.create(
                    contextProvider, (Provider) playerStoreProvider, (Provider) scopeProvider, trackSelectorProvider,
                    rendererProvider, loadControlProvider, (Provider) bandwidthMeterProvider,
                    (Provider) mediaLoaderProvider));
            // The DRM config cache feeds the DRM controller, which in turn feeds both the facade
            // and mediaSourceCreatorProvider at the end of this method.
            drmConfigCacheProvider = DoubleCheck.provider(com.bitmovin.player.drm3.DrmConfigCacheFactory.create());
            drmControllerProvider = DoubleCheck.provider(com.bitmovin.player.drm3.DrmControllerFactory.create(
                    (Provider) threadProvider, (Provider) mediaLoaderProvider, (Provider) drmConfigCacheProvider));
            // The playback controller combines scope, player store, main-thread helper and engine;
            // within this scope its consumer is the player facade.
            playbackControllerProvider = DoubleCheck.provider(PlaybackControllerFactory.create(
                    (Provider) scopeProvider, (Provider) playerStoreProvider, (Provider) threadProvider,
                    (Provider) playerEngineProvider));
            screenStateHolderProvider = DoubleCheck.provider(
                    com.bitmovin.player.display.ScreenStateHolderFactory.create());
            // The VR sensor manager and renderer holder both have to exist before the VR
            // controller. The playlist-level VR playback binder later takes the sensor manager,
            // controller and holder from this scope.
            vrSensorManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.vr.VrSensorManagerFactory.create(contextProvider, (Provider) threadProvider));
            vrRendererProvider = DoubleCheck.provider(VrRendererFactory.create());
            vrRendererHolderProvider = DoubleCheck.provider(
                    com.bitmovin.player.vrcontrol.VrRendererHolderFactory.create(vrRendererProvider));
            vrControllerProvider = DoubleCheck.provider(com.bitmovin.player.vr.VrControllerFactory.create(
                    (Provider) threadProvider, (Provider) vrSensorManagerProvider, (Provider) vrRendererHolderProvider));
            // The metadata and time-change emitters each need only the main-thread helper and go
            // straight into the facade.
            metadataEmitterProvider = DoubleCheck.provider(
                    com.bitmovin.player.metadata.MetadataEmitterFactory.create((Provider) threadProvider));
            timeChangeEmitterProvider = DoubleCheck.provider(
                    com.bitmovin.player.timing.TimeChangeEmitterFactory.create((Provider) threadProvider));
            // The ads connector comes from componentModule, the only use of that module in this
            // method; the cast session handler and cast state below come from playerStateModule.
            adsConnectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.AdsConnectorFactory.create(componentModule));
            castSessionHandlerProvider = DoubleCheck.provider(CastSessionHandlerFactory.create(playerStateModule));
            castStateProvider = DoubleCheck.provider(CastStateProviderFactory.create(playerStateModule));
            // Facade behind getPlayer, built from eighteen providers assigned above. A new
            // dependency the facade needs has to be assigned before this statement, or it would be
            // passed as null.
            playerProvider = DoubleCheck.provider(com.bitmovin.player.facade.PlayerFacadeFactory.create(
                    playerConfigProvider, handlerProvider, (Provider) threadProvider, (Provider) playerStoreProvider,
                    (Provider) mediaLoaderProvider, (Provider) cacheProvider, (Provider) analyticsCollectorProvider,
                    (Provider) playerMediaStateProvider, (Provider) playerEngineProvider,
                    (Provider) drmControllerProvider, playbackControllerProvider, screenStateHolderProvider,
                    (Provider) vrControllerProvider, metadataEmitterProvider, timeChangeEmitterProvider,
                    adsConnectorProvider, castSessionHandlerProvider, (Provider) castStateProvider));
            // The providers from here to the end are not passed to the facade; the child scopes
            // read them, for example dispatcherProvider by the timeline monitor, timeline manager,
            // quality constraint observer and playback preferences, and deviceInfoProvider by
            // video quality and thumbnails.
            dispatcherProvider = DoubleCheck.provider(com.bitmovin.player.scope.DispatcherProviderFactory.create());
            deviceInfoProvider = DoubleCheck.provider(
                    com.bitmovin.player.scope.DeviceInfoProviderFactory.create(contextProvider));
            // Shared preferences come from the context through androidModule and are consumed by
            // the playlist-level playback preferences factory.
            preferencesProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.PreferencesProvider.create(androidModule, contextProvider));
            systemTimeSourceProvider = DoubleCheck.provider(
                    com.bitmovin.player.scope.SystemTimeSourceFactory.create());
            // The asset manager comes from the context through androidModule and feeds the
            // source-level thumbnail asset loader.
            assetsProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.AssetManagerProvider.create(androidModule, contextProvider));
            // The media source creator depends on the DRM controller, so it follows
            // drmControllerProvider; the source scope's media source builder takes it.
            mediaSourceCreatorProvider = DoubleCheck.provider(
                    com.bitmovin.player.sourcefactory.MediaSourceCreatorFactory.create((Provider) drmControllerProvider));
        }
    }

    /**
     * Middle scope built per playlist config on top of one PlayerScope. It keeps its own provider
     * fields plus a reference to the parent, reads the parent's fields directly in initialize, and
     * exposes the source registry, the playlist API and a factory for source scopes.
     */
    public static final class PlaylistScope implements LivePlaylist {
        private Provider<PlaylistConfig> playlistConfigProvider;
        private Provider<com.bitmovin.player.state.PlaylistState> playlistStateProvider;
        private Provider<com.bitmovin.player.state.PlaylistStore> playlistStoreProvider;
        private Provider<com.bitmovin.player.core.DefaultSourceRegistry> sourceRegistryProvider;
        private Provider<com.bitmovin.player.core.ActiveSourceTracker> activeSourceTrackerProvider;
        private Provider<com.bitmovin.player.trackselection.TrackSelectionState> trackSelectionStateProvider;
        private Provider<ExoPlayerBinder> exoPlayerBinderProvider;
        private Provider<com.bitmovin.player.media.MediaItemMapper> mediaItemMapperProvider;
        private Provider<com.bitmovin.player.timeline.TimelineMonitor> timelineMonitorProvider;
        private Provider<com.bitmovin.player.timeline.TimelineManager> timelineManagerProvider;
        private Provider<com.bitmovin.player.timeline.PeriodTracker> periodTrackerProvider;
        private Provider<LiveEdgeTracker> liveEdgeTrackerProvider;
        private Provider<PositionTracker> positionTrackerProvider;
        private Provider<com.bitmovin.player.timeline.TimeShiftState> timeShiftStateProvider;
        private Provider<PlaybackService> playbackServiceProvider;
        private Provider<PlaybackTimeSource> playbackTimeSourceProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleTrackManager> subtitleTrackManagerProvider;
        private Provider<com.bitmovin.player.videoquality.VideoQualityController> videoQualityControllerProvider;
        private Provider<com.bitmovin.player.audioquality.AudioQualityController> audioQualityControllerProvider;
        private Provider<com.bitmovin.player.ads2.AdEventRelay> adEventRelayProvider;
        private Provider<AdScheduleState> adScheduleStateProvider;
        private Provider<AdScheduler> adSchedulerProvider;
        private Provider<com.bitmovin.player.ads2.AdBreakController> adBreakControllerProvider;
        private Provider<com.bitmovin.player.videoquality.QualityConstraintObserver> qualityConstraintObserverProvider;
        private Provider<com.bitmovin.player.timing.PlaybackClock> playbackClockProvider;
        private Provider<com.bitmovin.player.vrcontrol.VrPlaybackBinder> vrPlaybackBinderProvider;
        private Provider<PlaylistPlaybackController> playlistPlaybackControllerProvider;
        private Provider<com.bitmovin.player.preferences.PlaybackPreferences> playbackPreferencesProvider;
        private Provider<com.bitmovin.player.metadata.MetadataTracker> metadataTrackerProvider;
        private Provider<com.bitmovin.player.core.PlaybackEventTranslator> playbackEventTranslatorProvider;
        /**
         * Second PlaybackTimeSource provider, taken from the playlist module rather than built
         * like playbackTimeSourceProvider. Both fields have the same type and the seek handler and
         * metadata controller each take both, so swapping them in a factory call would still
         * compile.
         */
        private Provider<PlaybackTimeSource> moduleTimeSourceProvider;
        private Provider<com.bitmovin.player.timeline.WindowInfoSource> windowInfoSourceProvider;
        private Provider<com.bitmovin.player.timeline.TimelineUpdater> timelineUpdaterProvider;
        private Provider<SeekHandler> seekHandlerProvider;
        private Provider<TimelineEventRelay> timelineEventRelayProvider;
        private Provider<RemoteControl> remoteControlProvider;
        private Provider<com.bitmovin.player.metadata.MetadataController> metadataControllerProvider;
        private Provider<com.bitmovin.player.media.MediaSessionState> mediaSessionStateProvider;
        private Provider<com.bitmovin.player.media.MediaRendererState> mediaRendererStateProvider;
        private Provider<com.bitmovin.player.manifest.ManifestTracker> manifestTrackerProvider;
        private Provider<com.bitmovin.player.live.LiveStateTracker> liveStateTrackerProvider;
        private Provider<com.bitmovin.player.tracks.TrackStateTracker> trackStateTrackerProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleSelector> subtitleSelectorProvider;
        private Provider<PlaybackStateSync> playbackStateSyncProvider;
        private Provider<com.bitmovin.player.core.SourceErrorHandler> sourceErrorHandlerProvider;
        private Provider<com.bitmovin.player.cast.CastPlaybackHandler> castPlaybackHandlerProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleOutput> subtitleOutputProvider;
        private Provider<com.bitmovin.player.audiotrack.AudioTrackOutput> audioTrackOutputProvider;
        private Provider<com.bitmovin.player.core.DefaultPlaylistApi> playlistApiProvider;
        private Provider<com.bitmovin.player.cast.CastSourceHandler> castSourceHandlerProvider;
        private Provider<com.bitmovin.player.scope.CoroutineContextProvider> coroutineContextProvider;
        private Provider<com.bitmovin.player.thumbnail.ThumbnailCache> thumbnailCacheProvider;
        private Provider<com.bitmovin.player.thumbnailstore.ThumbnailStore> thumbnailStoreProvider;
        private Provider<com.bitmovin.player.display.DisplayController> displayControllerProvider;
        /**
         * Reference to this instance that getSourceFactory passes, next to the parent scope, so
         * source scopes can read both levels.
         */
        private final PlaylistScope playlistScope = this;
        /**
         * Parent scope whose provider fields initialize passes into playlist-level factories.
         */
        private final PlayerScope playerScope;

        private PlaylistScope(PlayerScope playerScope, com.bitmovin.player.di3.PlaylistModule playlistModule,
                PlaylistConfig config) {
            // Must be set before initialize, which dereferences playerScope in its first factory
            // call; in the reverse order that access would throw a NullPointerException.
            this.playerScope = playerScope;
            initialize(playlistModule, config);
        }

        /**
         * Assigns the playlist-level providers in dependency order, mixing this scope's fields
         * with the parent's, under the same rule as the player scope: each field has to be set
         * before a later statement passes it. Fields created from playlistModule are stored
         * without a DoubleCheck wrapper, so each of their get calls goes directly to the
         * module-backed factory.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(com.bitmovin.player.di3.PlaylistModule playlistModule, PlaylistConfig config) {
            playlistConfigProvider = InstanceFactory.create(config);
            // Playlist state combines the parent's player config with this playlist's config; the
            // playlist store then stacks on the parent's player store, forming the middle link of
            // the player, playlist and source store chain.
            playlistStateProvider = DoubleCheck.provider(PlaylistStateFactory.create(
                    (Provider) playerScope.playerConfigProvider, playlistConfigProvider));
            playlistStoreProvider = DoubleCheck.provider(com.bitmovin.player.state.PlaylistStoreFactory.create(
                    (Provider) playerScope.playerStoreProvider, playlistStateProvider));
            // The source registry backs getSourceRegistry and, together with the playlist store,
            // the active source tracker below.
            sourceRegistryProvider = DoubleCheck.provider(com.bitmovin.player.core.DefaultSourceRegistryFactory.create(
                    (Provider) playerScope.threadProvider, (Provider) playlistStoreProvider, playlistConfigProvider));
            // The active source tracker reads the playlist store and the source registry; many
            // factories below and in SourceScope take it, so it is assigned early.
            activeSourceTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ActiveSourceTrackerFactory.create((Provider) playlistStoreProvider,
                            (Provider) sourceRegistryProvider));
            // Track selection state pairs the parent's player store with the active source tracker
            // and is consumed by the ExoPlayer binder.
            trackSelectionStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.trackselection.TrackSelectionStateFactory.create(
                            (Provider) playerScope.playerStoreProvider, (Provider) activeSourceTrackerProvider));
            // The binder combines parent-level main-thread helper, context, config, track selector
            // and engine with the active source tracker and track selection state; the metadata
            // controller and the playlist API take it.
            exoPlayerBinderProvider = DoubleCheck.provider(com.bitmovin.player.core.ExoPlayerBinderFactory.create(
                    (Provider) playerScope.threadProvider, (Provider) playerScope.contextProvider,
                    (Provider) playerScope.playerConfigProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) playerScope.trackSelectorProvider, (Provider) trackSelectionStateProvider,
                    (Provider) playerScope.playerEngineProvider));
            // The media item mapper needs only the active source tracker and must precede the
            // timeline manager, which takes it.
            mediaItemMapperProvider = DoubleCheck.provider(
                    com.bitmovin.player.media.MediaItemMapperFactory.create((Provider) activeSourceTrackerProvider));
            // The timeline monitor comes before the manager because TimelineManagerFactory takes
            // it; the manager then feeds position tracking, the playback time source, the ad
            // scheduler, the playback clock and the playlist playback controller.
            timelineMonitorProvider = DoubleCheck.provider(com.bitmovin.player.timeline.TimelineMonitorFactory.create(
                    (Provider) playlistStoreProvider, (Provider) playerScope.playerEngineProvider,
                    (Provider) playerScope.dispatcherProvider, (Provider) playerScope.scopeProvider,
                    (Provider) playerScope.playerConfigProvider));
            timelineManagerProvider = DoubleCheck.provider(com.bitmovin.player.timeline.TimelineManagerFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) playerScope.threadProvider, (Provider) playerScope.mediaLoaderProvider,
                    mediaItemMapperProvider, (Provider) playerScope.playerEngineProvider,
                    (Provider) playerScope.dispatcherProvider, (Provider) timelineMonitorProvider));
            // Period tracker and live edge tracker are independent of each other; the period
            // tracker also reaches the timeline updater further down.
            periodTrackerProvider = DoubleCheck.provider(com.bitmovin.player.timeline.PeriodTrackerFactory.create(
                    (Provider) playlistStoreProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) playerScope.playerEngineProvider));
            liveEdgeTrackerProvider = DoubleCheck.provider(com.bitmovin.player.timeline.LiveEdgeTrackerFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) playerScope.playerConfigProvider, (Provider) playerScope.threadProvider));
            // Position tracker and time-shift state both go into the playback service below and
            // again into the playback state sync.
            positionTrackerProvider = DoubleCheck.provider(PositionTrackerFactory.create(
                    (Provider) playlistStoreProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) timelineManagerProvider));
            timeShiftStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.timeline.TimeShiftStateFactory.create((Provider) playlistStoreProvider));
            // The playback service gathers the parent's scope, main-thread helper, loader, cache
            // and engine with the active source tracker, position tracker and time-shift state; it
            // then feeds the playback time source.
            playbackServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.PlaybackServiceFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) playerScope.threadProvider, (Provider) playerScope.mediaLoaderProvider,
                    (Provider) playerScope.cacheProvider, (Provider) playerScope.playerEngineProvider,
                    (Provider) activeSourceTrackerProvider, (Provider) positionTrackerProvider,
                    (Provider) timeShiftStateProvider));
            // Playback time source derived from the playback service and timeline manager,
            // distinct from moduleTimeSourceProvider; it reaches the ad scheduler, the playlist
            // playback controller, the seek handler and the metadata controller.
            playbackTimeSourceProvider = DoubleCheck.provider(com.bitmovin.player.di3.PlaybackTimeSourceFactory.create(
                    playbackServiceProvider, (Provider) timelineManagerProvider));
            subtitleTrackManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.subtitle.SubtitleTrackManagerFactory.create((Provider) playlistStoreProvider,
                            (Provider) playerScope.threadProvider, (Provider) playerScope.playerEngineProvider));
            // The video and audio quality controllers take the same parent-level track selector,
            // track selection factory and handler; only the video one also needs device info.
            videoQualityControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.videoquality.VideoQualityControllerFactory.create(
                            (Provider) playerScope.threadProvider, (Provider) playerScope.deviceInfoProvider,
                            (Provider) activeSourceTrackerProvider, (Provider) playerScope.mediaLoaderProvider,
                            (Provider) playerScope.playerEngineProvider, (Provider) playerScope.trackSelectorProvider,
                            (Provider) playerScope.trackSelectionFactoryProvider,
                            (Provider) playerScope.handlerProvider));
            audioQualityControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.audioquality.AudioQualityControllerFactory.create(
                            (Provider) playerScope.threadProvider, (Provider) activeSourceTrackerProvider,
                            (Provider) playerScope.mediaLoaderProvider, (Provider) playerScope.playerEngineProvider,
                            (Provider) playerScope.trackSelectorProvider,
                            (Provider) playerScope.trackSelectionFactoryProvider,
                            (Provider) playerScope.handlerProvider));
            // Ads chain: the event relay and schedule state feed the scheduler, the scheduler
            // feeds the break controller, and both scheduler and break controller feed the
            // playlist playback controller, so these four assignments keep this order. The
            // parent's ads connector enters the chain at the scheduler.
            adEventRelayProvider = DoubleCheck.provider(AdEventRelayFactory.create((Provider) playerScope.threadProvider));
            adScheduleStateProvider = DoubleCheck.provider(com.bitmovin.player.ads2.AdScheduleStateFactory.create());
            adSchedulerProvider = DoubleCheck.provider(AdSchedulerFactory.create((Provider) playerScope.scopeProvider,
                    (Provider) playerScope.contextProvider, (Provider) playlistStoreProvider,
                    (Provider) playerScope.threadProvider, (Provider) playerScope.mediaLoaderProvider,
                    (Provider) timelineManagerProvider, playbackTimeSourceProvider, (Provider) adEventRelayProvider,
                    (Provider) playerScope.adsConnectorProvider, (Provider) adScheduleStateProvider));
            adBreakControllerProvider = DoubleCheck.provider(com.bitmovin.player.ads2.AdBreakControllerFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) adSchedulerProvider));
            // The quality constraint observer and playback clock are separate inputs for the
            // playlist playback controller below.
            qualityConstraintObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.videoquality.QualityConstraintObserverFactory.create(
                            (Provider) playerScope.playerEngineProvider, (Provider) playerScope.dispatcherProvider));
            playbackClockProvider = DoubleCheck.provider(
                    com.bitmovin.player.timing.PlaybackClockFactory.create((Provider) timelineManagerProvider));
            // The VR playback binder ties the active source tracker to the parent's VR sensor
            // manager, controller and renderer holder.
            vrPlaybackBinderProvider = DoubleCheck.provider(com.bitmovin.player.vrcontrol.VrPlaybackBinderFactory.create(
                    (Provider) playerScope.threadProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) playerScope.vrSensorManagerProvider, (Provider) playerScope.vrControllerProvider,
                    (Provider) playerScope.vrRendererHolderProvider));
            // Fan-in point for timeline, period, live edge, time source, subtitle, quality, ads,
            // clock and VR providers, all assigned above; the playlist API takes the result.
            playlistPlaybackControllerProvider = DoubleCheck.provider(PlaylistPlaybackControllerFactory.create(
                    (Provider) playlistStoreProvider, (Provider) playerScope.threadProvider,
                    (Provider) playerScope.mediaLoaderProvider, (Provider) timelineManagerProvider,
                    (Provider) periodTrackerProvider, liveEdgeTrackerProvider, playbackTimeSourceProvider,
                    (Provider) subtitleTrackManagerProvider, (Provider) videoQualityControllerProvider,
                    (Provider) audioQualityControllerProvider, (Provider) adSchedulerProvider,
                    adBreakControllerProvider, (Provider) qualityConstraintObserverProvider,
                    (Provider) playbackClockProvider, (Provider) vrPlaybackBinderProvider,
                    (Provider) playerScope.vrControllerProvider, (Provider) playerScope.trackSelectorProvider,
                    (Provider) playerScope.playerEngineProvider));
            // Playback preferences pull the license key, shared preferences, status store and
            // dispatcher from the parent scope together with the playlist store.
            playbackPreferencesProvider = DoubleCheck.provider(
                    com.bitmovin.player.preferences.PlaybackPreferencesFactory.create(
                            (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                            (Provider) playerScope.threadProvider, (Provider) playerScope.licenseKeyProvider,
                            (Provider) playerScope.mediaLoaderProvider, (Provider) playerScope.preferencesProvider,
                            (Provider) playerScope.statusStoreProvider, (Provider) playerScope.dispatcherProvider));
            // Metadata tracker and event translator both read the playlist store, main-thread
            // helper and engine and go straight into the playlist API.
            metadataTrackerProvider = DoubleCheck.provider(com.bitmovin.player.metadata.MetadataTrackerFactory.create(
                    (Provider) playlistStoreProvider, (Provider) playerScope.playerEngineProvider,
                    (Provider) playerScope.threadProvider, (Provider) activeSourceTrackerProvider));
            playbackEventTranslatorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.PlaybackEventTranslatorFactory.create((Provider) playlistStoreProvider,
                            (Provider) playerScope.threadProvider, (Provider) playerScope.playerEngineProvider));
            // Module-backed providers (time source and window info here; remote control, error
            // handler, cast playback, subtitle and audio outputs and the cast source handler
            // below) come from the PlaylistModule that the builder creates for each playlist.
            moduleTimeSourceProvider = com.bitmovin.player.di3.ModuleTimeSourceFactory.create(playlistModule);
            windowInfoSourceProvider = com.bitmovin.player.di3.WindowInfoSourceFactory.create(playlistModule);
            // The timeline updater needs windowInfoSourceProvider from the statement above, so the
            // module providers must be set first; the updater then feeds the seek handler, the
            // timeline event relay and the playlist API.
            timelineUpdaterProvider = DoubleCheck.provider(com.bitmovin.player.timeline.TimelineUpdaterFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) periodTrackerProvider, windowInfoSourceProvider));
            // The seek handler is one of the two consumers that take both time sources; the built
            // one comes first in this call, the module one second.
            seekHandlerProvider = DoubleCheck.provider(SeekHandlerFactory.create((Provider) playerScope.scopeProvider,
                    (Provider) playlistStoreProvider, (Provider) playerScope.threadProvider,
                    playbackTimeSourceProvider, moduleTimeSourceProvider, (Provider) timelineUpdaterProvider));
            timelineEventRelayProvider = DoubleCheck.provider(
                    com.bitmovin.player.timeline.TimelineEventRelayFactory.create((Provider) playerScope.scopeProvider,
                            (Provider) playlistStoreProvider, (Provider) playerScope.threadProvider,
                            (Provider) activeSourceTrackerProvider, (Provider) playerScope.playerEngineProvider,
                            (Provider) timelineUpdaterProvider));
            // The remote control is set just before the metadata controller, its first consumer
            // here, and is passed again to the playlist API.
            remoteControlProvider = com.bitmovin.player.di3.RemoteControlFactory.create(playlistModule);
            metadataControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.metadata.MetadataControllerFactory.create((Provider) playlistStoreProvider,
                            (Provider) sourceRegistryProvider, (Provider) activeSourceTrackerProvider,
                            (Provider) playerScope.threadProvider, exoPlayerBinderProvider, remoteControlProvider,
                            playbackTimeSourceProvider, moduleTimeSourceProvider));
            // Media session state joins the active source tracker with the parent's player media
            // state; media renderer state uses the parent's renderer provider.
            mediaSessionStateProvider = DoubleCheck.provider(com.bitmovin.player.media.MediaSessionStateFactory.create(
                    (Provider) activeSourceTrackerProvider, (Provider) playerScope.playerMediaStateProvider));
            mediaRendererStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.media.MediaRendererStateFactory.create((Provider) playerScope.scopeProvider,
                            (Provider) playlistStoreProvider, (Provider) playerScope.rendererProvider));
            // Manifest, live state and track state trackers each follow the active source through
            // the parent's engine and go straight into the playlist API.
            manifestTrackerProvider = DoubleCheck.provider(com.bitmovin.player.manifest.ManifestTrackerFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) playerScope.threadProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) playerScope.playerEngineProvider));
            liveStateTrackerProvider = DoubleCheck.provider(com.bitmovin.player.live.LiveStateTrackerFactory.create(
                    (Provider) playlistStoreProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) playerScope.playerEngineProvider));
            trackStateTrackerProvider = DoubleCheck.provider(com.bitmovin.player.tracks.TrackStateTrackerFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) playlistStoreProvider,
                    (Provider) activeSourceTrackerProvider, (Provider) playerScope.threadProvider,
                    (Provider) playerScope.playerEngineProvider));
            // The subtitle selector needs subtitleTrackManagerProvider from earlier in this
            // method, besides the playlist store and scope.
            subtitleSelectorProvider = DoubleCheck.provider(com.bitmovin.player.subtitle.SubtitleSelectorFactory.create(
                    (Provider) playlistStoreProvider, (Provider) playerScope.scopeProvider,
                    (Provider) subtitleTrackManagerProvider));
            // State sync pairs the position tracker, time-shift state and timeline monitor with
            // the active source; it is one of the last inputs the playlist API needs.
            playbackStateSyncProvider = DoubleCheck.provider(com.bitmovin.player.core.PlaybackStateSyncFactory.create(
                    (Provider) playlistStoreProvider, (Provider) activeSourceTrackerProvider,
                    (Provider) playerScope.scopeProvider, (Provider) positionTrackerProvider,
                    (Provider) timeShiftStateProvider, (Provider) timelineMonitorProvider));
            sourceErrorHandlerProvider = com.bitmovin.player.di3.SourceErrorHandlerFactory.create(playlistModule);
            castPlaybackHandlerProvider = com.bitmovin.player.di3.CastPlaybackHandlerFactory.create(playlistModule);
            subtitleOutputProvider = com.bitmovin.player.di3.SubtitleOutputFactory.create(playlistModule);
            audioTrackOutputProvider = com.bitmovin.player.di3.AudioTrackOutputFactory.create(playlistModule);
            // Fan-in point for this scope and the value of getPlaylistApi: it takes the playlist
            // config, store, registry, trackers, controllers and module outputs assigned above,
            // plus the parent's cast state.
            playlistApiProvider = DoubleCheck.provider(com.bitmovin.player.core.DefaultPlaylistApiFactory.create(
                    playlistConfigProvider, (Provider) playlistStoreProvider, (Provider) playerScope.threadProvider,
                    (Provider) sourceRegistryProvider, (Provider) activeSourceTrackerProvider, exoPlayerBinderProvider,
                    playlistPlaybackControllerProvider, (Provider) playbackPreferencesProvider,
                    (Provider) metadataTrackerProvider, playbackEventTranslatorProvider, seekHandlerProvider,
                    timelineEventRelayProvider, (Provider) metadataControllerProvider,
                    (Provider) mediaSessionStateProvider, mediaRendererStateProvider,
                    (Provider) manifestTrackerProvider, liveStateTrackerProvider, trackStateTrackerProvider,
                    subtitleSelectorProvider, (Provider) timelineUpdaterProvider, playbackStateSyncProvider,
                    (Provider) playerScope.castStateProvider, remoteControlProvider, sourceErrorHandlerProvider,
                    castPlaybackHandlerProvider, subtitleOutputProvider, audioTrackOutputProvider));
            // None of the providers from here on reach the playlist API; SourceScope reads them:
            // the cast source handler in source services, the coroutine context in image loading,
            // thumbnails and segment scheduling, the thumbnail store in the thumbnail controller,
            // and the display controller in the live source handler.
            castSourceHandlerProvider = com.bitmovin.player.di3.CastSourceHandlerFactory.create(playlistModule);
            coroutineContextProvider = DoubleCheck.provider(
                    com.bitmovin.player.scope.CoroutineContextProviderFactory.create());
            // The thumbnail cache has to exist before the store built on it.
            thumbnailCacheProvider = DoubleCheck.provider(com.bitmovin.player.thumbnail.ThumbnailCacheFactory.create());
            thumbnailStoreProvider = DoubleCheck.provider(
                    com.bitmovin.player.thumbnailstore.ThumbnailStoreFactory.create(thumbnailCacheProvider));
            // The display controller depends only on parent-level providers: screen state holder,
            // context, media loader and main-thread helper.
            displayControllerProvider = DoubleCheck.provider(com.bitmovin.player.display.DisplayControllerFactory.create(
                    (Provider) playerScope.screenStateHolderProvider, (Provider) playerScope.contextProvider,
                    (Provider) playerScope.mediaLoaderProvider, (Provider) playerScope.threadProvider));
        }

        /**
         * Resolves the registry through the same provider that the active source tracker and
         * playlist API factories received.
         */
        @Override
        public SourceRegistry getSourceRegistry() {
            return sourceRegistryProvider.get();
        }

        @Override
        public com.bitmovin.player.core.PlaylistApi getPlaylistApi() {
            return playlistApiProvider.get();
        }

        /**
         * Returns a new builder on each call, bound to the parent and this scope, so every source
         * scope made from it shares this playlist's providers.
         */
        @Override
        public PlaylistSource.Factory getSourceFactory() {
            return new SourceScopeBuilder(playerScope, playlistScope);
        }
    }

    /**
     * Innermost scope, built per source id and event listener. It reads both parent scopes'
     * fields, wires per-source stores, trackers, loaders, manifest and segment handlers and track
     * switchers, and exposes them bundled through getSourceServices.
     */
    public static final class SourceScope implements PlaylistSource {
        private Provider<String> sourceIdProvider;
        private Provider<com.bitmovin.player.state.SourceState> sourceStateProvider;
        private Provider<com.bitmovin.player.state.SourceStore> sourceStoreProvider;
        private Provider<com.bitmovin.player.events.SourceEventListener> sourceEventListenerProvider;
        private Provider<com.bitmovin.player.diagnostics.SourceEventEmitter> sourceEventEmitterProvider;
        private Provider<com.bitmovin.player.timeline.SourceTimeline> sourceTimelineProvider;
        private Provider<com.bitmovin.player.core.SourceInfo> sourceInfoProvider;
        private Provider<com.bitmovin.player.tracks.TrackLabeler> trackLabelerProvider;
        private Provider<com.bitmovin.player.offline.SourceCacheHelper> sourceCacheHelperProvider;
        private Provider<com.bitmovin.player.videoquality.VideoQualityTracker> videoQualityTrackerProvider;
        private Provider<com.bitmovin.player.tracks.TrackIdGenerator> trackIdGeneratorProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleTrackTracker> subtitleTrackTrackerProvider;
        private Provider<com.bitmovin.player.audio2.AudioQualityTracker> audioQualityTrackerProvider;
        private Provider<com.bitmovin.player.audiotrack.AudioTrackIdGenerator> audioTrackIdGeneratorProvider;
        private Provider<com.bitmovin.player.audiotrack.AudioTrackTracker> audioTrackTrackerProvider;
        private Provider<com.bitmovin.player.tracks.TrackController> trackControllerProvider;
        private Provider<com.bitmovin.player.live.LiveConfigHelper> liveConfigHelperProvider;
        private Provider<com.bitmovin.player.media.SourceMediaInfo> sourceMediaInfoProvider;
        private Provider<com.bitmovin.player.media.SourceMediaController> sourceMediaControllerProvider;
        private Provider<com.bitmovin.player.tracks.TrackFormatMapper> trackFormatMapperProvider;
        private Provider<com.bitmovin.player.live.SourcePreparer> sourcePreparerProvider;
        private Provider<com.bitmovin.player.providers.ThumbnailParser> thumbnailParserProvider;
        private Provider<com.bitmovin.player.thumbnail.ThumbnailAssetLoader> thumbnailAssetLoaderProvider;
        private Provider<com.bitmovin.player.parser.DocumentParser> documentParserProvider;
        private Provider<com.bitmovin.player.textparsing.TextParser> textParserProvider;
        private Provider<com.bitmovin.player.textparsing.ThumbnailTextLoader> thumbnailTextLoaderProvider;
        private Provider<com.bitmovin.player.imaging.ImageLoader> imageLoaderProvider;
        private Provider<com.google.android.exoplayer2.source.dash.b_2> dashComponentProvider;
        private Provider<com.bitmovin.player.sourcefactory.DashSourceCreator> dashSourceCreatorProvider;
        private Provider<com.bitmovin.player.thumbnail.ThumbnailController> thumbnailControllerProvider;
        /**
         * Three manifest signals of the same type: the update signal goes to
         * ManifestUpdateHandler, the segment signal to SegmentManifestHandler and the reload
         * signal to DashManifestHandler, and all three are grouped into signalGroupProvider.
         * Because the types match, swapping two of them in a call would still compile.
         */
        private Provider<com.bitmovin.player.scope.MutableSignal<com.bitmovin.player.manifest.ManifestInfo>> manifestUpdateSignalProvider;
        private Provider<com.bitmovin.player.scope.MutableSignal<com.bitmovin.player.manifest.ManifestInfo>> segmentManifestSignalProvider;
        private Provider<com.bitmovin.player.scope.MutableSignal<com.bitmovin.player.manifest.ManifestInfo>> manifestReloadSignalProvider;
        private Provider<com.bitmovin.player.scope.SignalGroup<com.bitmovin.player.manifest.ManifestInfo>> signalGroupProvider;
        private Provider<com.bitmovin.player.loader.HttpStack> httpStackProvider;
        private Provider<com.bitmovin.player.loader.MediaSourceBuilder> mediaSourceBuilderProvider;
        private Provider<com.bitmovin.player.loader.LoadErrorPolicy> loadErrorPolicyProvider;
        private Provider<com.bitmovin.player.tracks.TrackEventRelay> trackEventRelayProvider;
        private Provider<com.bitmovin.player.loader.SourceLoadManager> sourceLoadManagerProvider;
        private Provider<com.bitmovin.player.videoquality.VideoQualityEventRelay> videoQualityEventRelayProvider;
        private Provider<com.bitmovin.player.manifest.DashManifestHandler> dashManifestHandlerProvider;
        private Provider<com.bitmovin.player.manifest.ManifestUpdateHandler> manifestUpdateHandlerProvider;
        private Provider<com.bitmovin.player.segments.SegmentScheduler> segmentSchedulerProvider;
        private Provider<com.bitmovin.player.segments.SegmentParser> segmentParserProvider;
        private Provider<com.bitmovin.player.segments.SegmentDownloader> segmentDownloaderProvider;
        private Provider<com.bitmovin.player.segments.SegmentManifestHandler> segmentManifestHandlerProvider;
        private Provider<com.bitmovin.player.timeline.SourceWindowTracker> sourceWindowTrackerProvider;
        private Provider<com.bitmovin.player.display.SourceDisplayRelay> sourceDisplayRelayProvider;
        private Provider<com.bitmovin.player.live.LiveSourceHandler> liveSourceHandlerProvider;
        private Provider<com.bitmovin.player.media.SourceRendererState> sourceRendererStateProvider;
        private Provider<com.bitmovin.player.media.SourceRendererObserver> sourceRendererObserverProvider;
        private Provider<com.bitmovin.player.tracks.TrackAvailabilityTracker> trackAvailabilityTrackerProvider;
        private Provider<com.bitmovin.player.tracks.TrackSwitcher> trackSwitcherProvider;
        private Provider<com.bitmovin.player.videoquality.VideoQualitySelector> videoQualitySelectorProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleEventRelay> subtitleEventRelayProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleTrackSwitcher> subtitleTrackSwitcherProvider;
        private Provider<com.bitmovin.player.subtitle.SubtitleAvailabilityTracker> subtitleAvailabilityTrackerProvider;
        private Provider<com.bitmovin.player.audiotrack.AudioTrackEventRelay> audioTrackEventRelayProvider;
        private Provider<com.bitmovin.player.audiotrack.AudioTrackChangeRelay> audioTrackChangeRelayProvider;
        private Provider<com.bitmovin.player.audiotrack.AudioTrackSwitcher> audioTrackSwitcherProvider;
        private Provider<com.bitmovin.player.audioquality.AudioQualityAvailabilityTracker> audioQualityAvailabilityTrackerProvider;
        private Provider<SourceServices> sourceServicesProvider;
        private final SourceScope sourceScope = this;
        /**
         * Parent scopes, set in the constructor before initialize dereferences them.
         */
        private final PlayerScope playerScope;
        private final PlaylistScope playlistScope;

        private SourceScope(PlayerScope playerScope, PlaylistScope playlistScope, String sourceId,
                com.bitmovin.player.events.SourceEventListener sourceEventListener) {
            this.playerScope = playerScope;
            this.playlistScope = playlistScope;
            initialize(sourceId, sourceEventListener);
        }

        /**
         * Assigns the source-level providers in dependency order, starting from the two
         * constructor values: identity and store, event emitter, tracks, media info and
         * preparation, thumbnails, manifest signals, loading, manifest and segment handlers, then
         * switchers and relays, with sourceServicesProvider last because it takes many of them.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(String sourceId, com.bitmovin.player.events.SourceEventListener sourceEventListener) {
            // The source id wrapped here is passed to many factories below; it also seeds the
            // source state.
            sourceIdProvider = InstanceFactory.create(sourceId);
            sourceStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.state.SourceStateFactory.create(sourceIdProvider));
            // The source store stacks on the playlist store, which stacks on the player store: the
            // innermost link of that chain.
            sourceStoreProvider = DoubleCheck.provider(com.bitmovin.player.state.SourceStoreFactory.create(
                    (Provider) playlistScope.playlistStoreProvider, sourceStateProvider));
            sourceEventListenerProvider = InstanceFactory.create(sourceEventListener);
            // The emitter combines the caller's listener with the parent's main-thread helper; it
            // must precede the timeline, source info and the many handlers and relays below that
            // take it.
            sourceEventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.di3.SourceEventEmitterFactory.create(
                    sourceEventListenerProvider, (Provider) playerScope.threadProvider));
            sourceTimelineProvider = DoubleCheck.provider(com.bitmovin.player.timeline.SourceTimelineFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider));
            // Source info reads the playlist scope's active source tracker along with this
            // source's id, emitter and store.
            sourceInfoProvider = DoubleCheck.provider(com.bitmovin.player.core.SourceInfoFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, (Provider) sourceStoreProvider,
                    (Provider) playlistScope.activeSourceTrackerProvider));
            // The track labeler and the cache helper both have to exist before the video and audio
            // quality trackers, which take them; the cache helper is also used by thumbnails,
            // loading and segment handling.
            trackLabelerProvider = DoubleCheck.provider(
                    com.bitmovin.player.tracks.TrackLabelerFactory.create((Provider) playerScope.mediaLoaderProvider));
            sourceCacheHelperProvider = DoubleCheck.provider(com.bitmovin.player.offline.SourceCacheHelperFactory.create(
                    (Provider) playerScope.contextProvider, sourceEventEmitterProvider));
            videoQualityTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.videoquality.VideoQualityTrackerFactory.create(sourceIdProvider,
                            (Provider) playlistScope.activeSourceTrackerProvider, (Provider) trackLabelerProvider,
                            (Provider) sourceCacheHelperProvider));
            // Two separate id generators: trackIdGeneratorProvider feeds only the subtitle track
            // tracker, while audioTrackIdGeneratorProvider feeds the audio track tracker, the
            // track format mapper and source services.
            trackIdGeneratorProvider = DoubleCheck.provider(com.bitmovin.player.tracks.TrackIdGeneratorFactory.create());
            subtitleTrackTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.subtitle.SubtitleTrackTrackerFactory.create(
                            (Provider) playerScope.playerConfigProvider, sourceIdProvider,
                            (Provider) playlistScope.activeSourceTrackerProvider, (Provider) trackIdGeneratorProvider));
            audioQualityTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.audio2.AudioQualityTrackerFactory.create(sourceIdProvider,
                            (Provider) playlistScope.activeSourceTrackerProvider, (Provider) trackLabelerProvider,
                            (Provider) sourceCacheHelperProvider));
            audioTrackIdGeneratorProvider = DoubleCheck.provider(
                    com.bitmovin.player.audiotrack.AudioTrackIdGeneratorFactory.create());
            // The audio track tracker takes the audio quality tracker, so it has to follow it.
            audioTrackTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.audiotrack.AudioTrackTrackerFactory.create(sourceIdProvider,
                            (Provider) playlistScope.activeSourceTrackerProvider, (Provider) audioQualityTrackerProvider,
                            (Provider) sourceCacheHelperProvider, (Provider) audioTrackIdGeneratorProvider));
            // The track controller combines the three per-type trackers with the parent's track
            // selector and engine; it feeds the source preparer and the track switcher.
            trackControllerProvider = DoubleCheck.provider(com.bitmovin.player.tracks.TrackControllerFactory.create(
                    sourceIdProvider, (Provider) sourceStoreProvider, (Provider) videoQualityTrackerProvider,
                    (Provider) subtitleTrackTrackerProvider, (Provider) audioTrackTrackerProvider,
                    (Provider) playerScope.trackSelectorProvider, (Provider) playerScope.playerEngineProvider));
            liveConfigHelperProvider = DoubleCheck.provider(
                    com.bitmovin.player.live.LiveConfigHelperFactory.create((Provider) playerScope.mediaLoaderProvider));
            // Media info needs the live config helper; the media controller then needs media info
            // plus the parent's engine and system time source.
            sourceMediaInfoProvider = DoubleCheck.provider(com.bitmovin.player.media.SourceMediaInfoFactory.create(
                    sourceIdProvider, (Provider) sourceStoreProvider, (Provider) liveConfigHelperProvider));
            sourceMediaControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.media.SourceMediaControllerFactory.create(sourceIdProvider,
                            (Provider) sourceStoreProvider, (Provider) playerScope.scopeProvider,
                            (Provider) sourceMediaInfoProvider, (Provider) playerScope.playerEngineProvider,
                            sourceEventEmitterProvider, (Provider) playerScope.systemTimeSourceProvider));
            trackFormatMapperProvider = DoubleCheck.provider(com.bitmovin.player.tracks.TrackFormatMapperFactory.create(
                    sourceIdProvider, (Provider) sourceStoreProvider, (Provider) audioTrackIdGeneratorProvider));
            // The source preparer is the fan-in of source info, track control, media control and
            // format mapping; the load manager and source services take it.
            sourcePreparerProvider = DoubleCheck.provider(com.bitmovin.player.live.SourcePreparerFactory.create(
                    sourceIdProvider, (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                    (Provider) playerScope.playerEngineProvider, (Provider) sourceInfoProvider,
                    (Provider) trackControllerProvider, (Provider) sourceMediaControllerProvider,
                    (Provider) trackFormatMapperProvider));
            // Thumbnail pipeline: the asset loader uses the parent's asset manager, the text
            // parser wraps the document parser, the text loader joins asset loader, text parser
            // and cache helper, and the image loader adds the playlist scope's coroutine context.
            thumbnailParserProvider = DoubleCheck.provider(com.bitmovin.player.thumbnail.ThumbnailParserFactory.create());
            thumbnailAssetLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.thumbnail.ThumbnailAssetLoaderFactory.create(
                            (Provider) playerScope.assetsProvider, (Provider) playerScope.scopeProvider));
            documentParserProvider = DoubleCheck.provider(DocumentParserFactory.create());
            textParserProvider = DoubleCheck.provider(
                    com.bitmovin.player.textparsing.TextParserFactory.create(documentParserProvider));
            thumbnailTextLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.textparsing.ThumbnailTextLoaderFactory.create(
                            (Provider) thumbnailAssetLoaderProvider, (Provider) textParserProvider,
                            (Provider) sourceCacheHelperProvider));
            imageLoaderProvider = DoubleCheck.provider(com.bitmovin.player.imaging.ImageLoaderFactory.create(
                    (Provider) playerScope.scopeProvider, (Provider) thumbnailAssetLoaderProvider,
                    (Provider) sourceCacheHelperProvider, (Provider) playlistScope.coroutineContextProvider));
            // dashComponentProvider feeds the DASH source creator here and the media source
            // builder further down.
            dashComponentProvider = DoubleCheck.provider(DashComponentFactory.create());
            dashSourceCreatorProvider = DoubleCheck.provider(
                    com.bitmovin.player.sourcefactory.DashSourceCreatorFactory.create(dashComponentProvider));
            // The thumbnail controller gathers per-source, playlist-level and player-level
            // providers, including the parser, both loaders, the thumbnail store and the DASH
            // source creator assigned above.
            thumbnailControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.thumbnail.ThumbnailControllerFactory.create(sourceIdProvider,
                            (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                            sourceEventEmitterProvider, (Provider) playlistScope.activeSourceTrackerProvider,
                            (Provider) playerScope.playerConfigProvider, (Provider) playerScope.playerEngineProvider,
                            (Provider) playerScope.deviceInfoProvider, (Provider) sourceCacheHelperProvider,
                            (Provider) thumbnailParserProvider, thumbnailTextLoaderProvider, imageLoaderProvider,
                            (Provider) playlistScope.thumbnailStoreProvider,
                            (Provider) playlistScope.coroutineContextProvider, (Provider) dashSourceCreatorProvider));
            manifestUpdateSignalProvider = DoubleCheck.provider(ManifestUpdateSignalFactory.create());
            segmentManifestSignalProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.SegmentManifestSignalFactory.create());
            manifestReloadSignalProvider = DoubleCheck.provider(
                    com.bitmovin.player.di3.ManifestReloadSignalFactory.create());
            // The group takes all three signal providers, so it comes after them; source services
            // receives the group.
            signalGroupProvider = DoubleCheck.provider(com.bitmovin.player.di3.SignalGroupFactory.create(
                    manifestUpdateSignalProvider, segmentManifestSignalProvider, (Provider) manifestReloadSignalProvider));
            // The HTTP stack uses the parent's context, media loader and bandwidth meter.
            httpStackProvider = DoubleCheck.provider(com.bitmovin.player.loader.HttpStackFactory.create(
                    (Provider) playerScope.contextProvider, (Provider) playerScope.mediaLoaderProvider,
                    (Provider) playerScope.bandwidthMeterProvider));
            // The media source builder joins the parent's media loader and media source creator,
            // which itself depends on DRM, with the live config helper, the DASH component and the
            // emitter.
            mediaSourceBuilderProvider = DoubleCheck.provider(com.bitmovin.player.loader.MediaSourceBuilderFactory.create(
                    (Provider) playerScope.mediaLoaderProvider, (Provider) playerScope.mediaSourceCreatorProvider,
                    liveConfigHelperProvider, dashComponentProvider, sourceEventEmitterProvider));
            loadErrorPolicyProvider = DoubleCheck.provider(com.bitmovin.player.loader.LoadErrorPolicyFactory.create(
                    (Provider) sourceCacheHelperProvider, (Provider) playerScope.playerEngineProvider));
            // The track event relay is created before the load manager because
            // SourceLoadManagerFactory takes it, and it is passed again to source services.
            trackEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.tracks.TrackEventRelayFactory.create(
                    sourceIdProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider));
            // The load manager is the fan-in for loading: source preparer, HTTP stack, media
            // source builder, error policy and track event relay, plus the parent's config and
            // handler and the active source tracker.
            sourceLoadManagerProvider = DoubleCheck.provider(com.bitmovin.player.loader.SourceLoadManagerFactory.create(
                    sourceIdProvider, (Provider) playerScope.playerConfigProvider,
                    (Provider) playerScope.handlerProvider, (Provider) playlistScope.activeSourceTrackerProvider,
                    (Provider) sourcePreparerProvider, (Provider) httpStackProvider,
                    (Provider) mediaSourceBuilderProvider, (Provider) loadErrorPolicyProvider,
                    trackEventRelayProvider));
            videoQualityEventRelayProvider = DoubleCheck.provider(
                    com.bitmovin.player.videoquality.VideoQualityEventRelayFactory.create(
                            (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                            sourceEventEmitterProvider));
            // The DASH manifest handler receives the reload signal, and the update handler below
            // the update signal, each together with the source store, emitter and engine.
            dashManifestHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.manifest.DashManifestHandlerFactory.create((Provider) playerScope.scopeProvider,
                            sourceIdProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider,
                            (Provider) playerScope.playerEngineProvider, manifestReloadSignalProvider));
            manifestUpdateHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.manifest.ManifestUpdateHandlerFactory.create(sourceIdProvider,
                            (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                            sourceEventEmitterProvider, (Provider) playerScope.playerEngineProvider,
                            manifestUpdateSignalProvider));
            // Segment chain in order: the scheduler uses the playlist coroutine context, the
            // downloader takes the scheduler and parser, and the segment manifest handler takes
            // the downloader and the segment signal.
            segmentSchedulerProvider = DoubleCheck.provider(com.bitmovin.player.segments.SegmentSchedulerFactory.create(
                    (Provider) playlistScope.coroutineContextProvider));
            segmentParserProvider = DoubleCheck.provider(com.bitmovin.player.segments.SegmentParserFactory.create());
            segmentDownloaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.segments.SegmentDownloaderFactory.create((Provider) segmentSchedulerProvider,
                            (Provider) segmentParserProvider));
            segmentManifestHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.segments.SegmentManifestHandlerFactory.create(sourceIdProvider,
                            (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                            sourceEventEmitterProvider, (Provider) playerScope.playerEngineProvider,
                            segmentManifestSignalProvider, (Provider) segmentDownloaderProvider,
                            (Provider) sourceCacheHelperProvider));
            // Window tracker, display relay and live source handler follow this source through the
            // engine or the playlist; the live handler needs the playlist scope's display
            // controller.
            sourceWindowTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.timeline.SourceWindowTrackerFactory.create(sourceIdProvider,
                            (Provider) sourceStoreProvider, (Provider) playerScope.playerEngineProvider));
            sourceDisplayRelayProvider = DoubleCheck.provider(com.bitmovin.player.display.SourceDisplayRelayFactory.create(
                    sourceIdProvider, (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                    sourceEventEmitterProvider, (Provider) playerScope.playerEngineProvider));
            liveSourceHandlerProvider = DoubleCheck.provider(com.bitmovin.player.live.LiveSourceHandlerFactory.create(
                    sourceIdProvider, (Provider) playerScope.playerConfigProvider,
                    (Provider) playlistScope.playlistStoreProvider, (Provider) playlistScope.activeSourceTrackerProvider,
                    (Provider) playlistScope.displayControllerProvider, sourceEventEmitterProvider));
            // Renderer state must come before the renderer observer, which takes it.
            sourceRendererStateProvider = DoubleCheck.provider(com.bitmovin.player.media.SourceRendererStateFactory.create(
                    sourceIdProvider, (Provider) sourceStoreProvider, (Provider) playerScope.rendererProvider));
            sourceRendererObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.media.SourceRendererObserverFactory.create((Provider) sourceStoreProvider,
                            (Provider) sourceRendererStateProvider));
            // From here to sourceServicesProvider the trackers, switchers and relays take no
            // provider from one another, only store, emitter, scope, selector, engine or earlier
            // fields, so their relative order is free as long as they stay ahead of the bundle.
            trackAvailabilityTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.tracks.TrackAvailabilityTrackerFactory.create(sourceIdProvider,
                            (Provider) sourceStoreProvider));
            trackSwitcherProvider = DoubleCheck.provider(com.bitmovin.player.tracks.TrackSwitcherFactory.create(
                    sourceIdProvider, (Provider) sourceStoreProvider, (Provider) trackControllerProvider,
                    (Provider) playerScope.playerEngineProvider));
            videoQualitySelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.videoquality.VideoQualitySelectorFactory.create((Provider) sourceStoreProvider,
                            sourceEventEmitterProvider, (Provider) playerScope.trackSelectorProvider,
                            (Provider) playerScope.scopeProvider));
            subtitleEventRelayProvider = DoubleCheck.provider(
                    com.bitmovin.player.subtitle.SubtitleEventRelayFactory.create((Provider) playerScope.scopeProvider,
                            (Provider) sourceStoreProvider, sourceEventEmitterProvider));
            subtitleTrackSwitcherProvider = DoubleCheck.provider(
                    com.bitmovin.player.subtitle.SubtitleTrackSwitcherFactory.create((Provider) sourceStoreProvider,
                            sourceEventEmitterProvider, (Provider) playerScope.trackSelectorProvider,
                            (Provider) playerScope.scopeProvider));
            subtitleAvailabilityTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.subtitle.SubtitleAvailabilityTrackerFactory.create(sourceIdProvider,
                            (Provider) sourceStoreProvider, (Provider) playerScope.scopeProvider));
            audioTrackEventRelayProvider = DoubleCheck.provider(
                    com.bitmovin.player.audiotrack.AudioTrackEventRelayFactory.create(
                            (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                            sourceEventEmitterProvider));
            audioTrackChangeRelayProvider = DoubleCheck.provider(
                    com.bitmovin.player.audiotrack.AudioTrackChangeRelayFactory.create(
                            (Provider) playerScope.scopeProvider, (Provider) sourceStoreProvider,
                            sourceEventEmitterProvider));
            audioTrackSwitcherProvider = DoubleCheck.provider(
                    com.bitmovin.player.audiotrack.AudioTrackSwitcherFactory.create((Provider) sourceStoreProvider,
                            (Provider) playerScope.trackSelectorProvider, (Provider) playerScope.scopeProvider));
            audioQualityAvailabilityTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.audioquality.AudioQualityAvailabilityTrackerFactory.create(sourceIdProvider,
                            (Provider) sourceStoreProvider, (Provider) playerScope.scopeProvider));
            // Bundle returned by getSourceServices. It takes the engine, the playlist scope's cast
            // source handler and the per-source providers above, so a new per-source part meant to
            // be reachable from outside has to be added to this call after its own assignment.
            sourceServicesProvider = DoubleCheck.provider(SourceServicesFactory.create(
                    (Provider) playerScope.playerEngineProvider, (Provider) sourceStoreProvider,
                    (Provider) playlistScope.castSourceHandlerProvider, sourceTimelineProvider,
                    (Provider) sourcePreparerProvider, (Provider) thumbnailControllerProvider, signalGroupProvider,
                    (Provider) sourceLoadManagerProvider, videoQualityEventRelayProvider, dashManifestHandlerProvider,
                    (Provider) manifestUpdateHandlerProvider, (Provider) segmentManifestHandlerProvider,
                    sourceWindowTrackerProvider, (Provider) sourceDisplayRelayProvider,
                    (Provider) liveSourceHandlerProvider, liveConfigHelperProvider,
                    (Provider) sourceRendererObserverProvider, trackEventRelayProvider,
                    (Provider) trackAvailabilityTrackerProvider, trackSwitcherProvider, videoQualitySelectorProvider,
                    subtitleEventRelayProvider, subtitleTrackSwitcherProvider, subtitleAvailabilityTrackerProvider,
                    (Provider) audioTrackIdGeneratorProvider, audioTrackEventRelayProvider,
                    audioTrackChangeRelayProvider, audioTrackSwitcherProvider, audioQualityAvailabilityTrackerProvider,
                    (Provider) sourceCacheHelperProvider));
        }

        @Override
        public SourceServices getSourceServices() {
            return sourceServicesProvider.get();
        }
    }

    /**
     * Factory for source scopes bound to one player scope and one playlist scope; it holds no
     * other state.
     */
    public static final class SourceScopeBuilder implements PlaylistSource.Factory {
        private final PlayerScope playerScope;
        private final PlaylistScope playlistScope;

        private SourceScopeBuilder(PlayerScope playerScope, PlaylistScope playlistScope) {
            this.playerScope = playerScope;
            this.playlistScope = playlistScope;
        }

        @Override
        public PlaylistSource create(String sourceId,
                com.bitmovin.player.events.SourceEventListener sourceEventListener) {
            // The source id and listener are checked non-null here, before any provider is built.
            Preconditions.checkNotNull(sourceId);
            Preconditions.checkNotNull(sourceEventListener);
            return new SourceScope(playerScope, playlistScope, sourceId, sourceEventListener);
        }
    }

    /**
     * Factory for playlist scopes bound to one player scope.
     */
    public static final class PlaylistScopeBuilder implements LivePlaylist.Factory {
        private final PlayerScope playerScope;

        private PlaylistScopeBuilder(PlayerScope playerScope) {
            this.playerScope = playerScope;
        }

        @Override
        public LivePlaylist create(PlaylistConfig config) {
            Preconditions.checkNotNull(config);
            // Each playlist receives a new PlaylistModule, so the module-backed providers of
            // different playlists under the same player come from separate module objects.
            return new PlaylistScope(playerScope, new com.bitmovin.player.di3.PlaylistModule(), config);
        }
    }

    /**
     * Builder for the root scope; its constructor is private and createPlayerBuilder returns it.
     */
    public static final class PlayerScopeBuilder implements AdPlayer.Factory {
        private PlayerScopeBuilder() {
        }

        @Override
        public AdPlayer create(Context context, PlayerConfig config, LicenseKey licenseKey) {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(licenseKey);
            // Fresh Android, component and state modules are created for each player, after the
            // three arguments pass their non-null checks.
            return new PlayerScope(new AndroidModule(), new ComponentModule(), new PlayerStateModule(), context,
                    config, licenseKey);
        }
    }
}
