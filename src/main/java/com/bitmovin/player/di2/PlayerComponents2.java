/*
 * Wires a three-level object graph: one player component, any number of playlist components
 * created from it, and any number of source components created from a playlist. Each level keeps
 * its collaborators in st.a_2 fields, which its private initialize method fills from the
 * constructor arguments and from fields already assigned at its own level or a parent's. Because a
 * field is null until its own assignment runs, the assignment order in each initialize is a
 * dependency order. Callers go playerBuilder, createPlayer, getPlaylistFactory, createPlaylist,
 * getSourceFactory, create, and read the results through getPlayer, getPlaylistStore, getEventBus
 * and sourceProvider. Child components hold direct references to their parents and read parent
 * fields by name, so the player store, event emitter and ExoPlayer provider reach every level
 * through the same fields.
 */
package com.bitmovin.player.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.player.advertising.AdEventRelay;
import com.bitmovin.player.advertising.AdEventRelay_Factory;
import com.bitmovin.player.advertising.AdPlaybackController;
import com.bitmovin.player.advertising.AdPlaybackController_Factory;
import com.bitmovin.player.advertising.AdPlayerFactory;
import com.bitmovin.player.advertising.AdScheduler;
import com.bitmovin.player.advertising.AdScheduler_Factory;
import com.bitmovin.player.advertising.AdTagResolver;
import com.bitmovin.player.advertising.AdTagResolver_Factory;
import com.bitmovin.player.analytics.AnalyticsCollector;
import com.bitmovin.player.analytics.AnalyticsCollector_Factory;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.vr.VrRenderer;
import com.bitmovin.player.audio.AudioTrackController;
import com.bitmovin.player.audio.AudioTrackController_Factory;
import com.bitmovin.player.audio.AudioTrackSelector;
import com.bitmovin.player.audio.AudioTrackSelector_Factory;
import com.bitmovin.player.audio.AudioTrackTranslator;
import com.bitmovin.player.audio.AudioTrackTranslator_Factory;
import com.bitmovin.player.audio.RemoteAudioTrackController;
import com.bitmovin.player.audio.RemoteAudioTrackController_Factory;
import com.bitmovin.player.audio.SourceAudioObserver;
import com.bitmovin.player.audio.SourceAudioObserver_Factory;
import com.bitmovin.player.audio.SourceAudioTrackRegistry;
import com.bitmovin.player.audio.SourceAudioTrackRegistry_Factory;
import com.bitmovin.player.bandwidth.BandwidthMeter;
import com.bitmovin.player.bandwidth.BandwidthMeter_Factory;
import com.bitmovin.player.datasource.SlidingBandwidthMeter;
import com.bitmovin.player.bandwidth.SlidingBandwidthMeter_Factory;
import com.bitmovin.player.exo.BufferConfigLoadControl;
import com.bitmovin.player.buffer.BufferConfigLoadControl_Factory;
import com.bitmovin.player.cast.CastAudioHandler;
import com.bitmovin.player.cast.CastAudioHandler_Factory;
import com.bitmovin.player.cast.CastEventRelay;
import com.bitmovin.player.cast.CastEventRelay_Factory;
import com.bitmovin.player.cast.CastLiveHandler;
import com.bitmovin.player.cast.CastLiveHandler_Factory;
import com.bitmovin.player.cast.CastMediaInfoBuilder;
import com.bitmovin.player.cast.CastMediaInfoBuilder_Factory;
import com.bitmovin.player.cast.CastMessageSender;
import com.bitmovin.player.cast.CastMessageSender_Factory;
import com.bitmovin.player.cast.CastPlaybackController;
import com.bitmovin.player.cast.CastPlaybackController_Factory;
import com.bitmovin.player.cast.CastPlayerApi;
import com.bitmovin.player.cast.CastPlayerApi_Factory;
import com.bitmovin.player.cast.CastPlaylistHandler;
import com.bitmovin.player.cast.CastPlaylistHandler_Factory;
import com.bitmovin.player.cast.CastRemotePlayer;
import com.bitmovin.player.cast.CastRemotePlayer_Factory;
import com.bitmovin.player.cast.CastSessionManager;
import com.bitmovin.player.cast.CastSessionManager_Factory;
import com.bitmovin.player.cast.CastSourceResolver;
import com.bitmovin.player.cast.CastSourceResolver_Factory;
import com.bitmovin.player.cast.CastSubtitleHandler;
import com.bitmovin.player.cast.CastSubtitleHandler_Factory;
import com.bitmovin.player.cast.CastTransitionController;
import com.bitmovin.player.cast.CastTransitionController_Factory;
import com.bitmovin.player.core.PlayerImpl;
import com.bitmovin.player.core.PlayerImpl_Factory;
import com.bitmovin.player.device.DeviceCapabilities;
import com.bitmovin.player.device.DeviceCapabilities_Factory;
import com.bitmovin.player.device.DeviceSecurityInfo;
import com.bitmovin.player.device.DeviceSecurityInfo_Factory;
import com.bitmovin.player.drm3.DrmSessionManagerCache;
import com.bitmovin.player.drm.DrmSessionManagerCache_Factory;
import com.bitmovin.player.drm.SourceDrmSessionManager;
import com.bitmovin.player.drm.SourceDrmSessionManager_Factory;
import com.bitmovin.player.diagnostics.DefaultPlayerErrorEmitter;
import com.bitmovin.player.error.DefaultPlayerErrorEmitter_Factory;
import com.bitmovin.player.error.SourceErrorEmitter;
import com.bitmovin.player.error.SourceErrorEmitter_Factory;
import com.bitmovin.player.events.EventSource;
import com.bitmovin.player.event.MainThreadEventDispatcher;
import com.bitmovin.player.event.MainThreadEventDispatcher_Factory;
import com.bitmovin.player.events.PlayerEventEmitterImpl;
import com.bitmovin.player.event.PlayerEventEmitterImpl_Factory;
import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.eventstream.EventStreamDecoder;
import com.bitmovin.player.eventstream.EventStreamDecoder_Factory;
import com.bitmovin.player.eventstream.EventStreamHandler;
import com.bitmovin.player.eventstream.EventStreamHandler_Factory;
import com.bitmovin.player.eventstream.EventStreamParser;
import com.bitmovin.player.eventstream.EventStreamParser_Factory;
import com.bitmovin.player.eventstream.EventStreamReader;
import com.bitmovin.player.eventstream.EventStreamReader_Factory;
import com.bitmovin.player.exo.DefaultBitmovinExoPlayer;
import com.bitmovin.player.exoplayer.DefaultBitmovinExoPlayer_Factory;
import com.bitmovin.player.analytics.RendererReadingPeriodMap;
import com.bitmovin.player.exoplayer.RendererReadingPeriodMap_Factory;
import com.bitmovin.player.hls.HlsManifestLoader;
import com.bitmovin.player.hls.HlsManifestLoader_Factory;
import com.bitmovin.player.hls.HlsPlaylistParser;
import com.bitmovin.player.hls.HlsPlaylistParser_Factory;
import com.bitmovin.player.license.OfflineLicenseManagerImpl;
import com.bitmovin.player.license.OfflineLicenseManagerImpl_Factory;
import com.bitmovin.player.time.LiveLatencyController;
import com.bitmovin.player.live.LiveLatencyController_Factory;
import com.bitmovin.player.core.LiveTimeShifter;
import com.bitmovin.player.live.LiveTimeShifter_Factory;
import com.bitmovin.player.live.LowLatencyApi;
import com.bitmovin.player.live.LowLatencyApi_Factory;
import com.bitmovin.player.loading.LoadPolicy;
import com.bitmovin.player.loading.LoadPolicy_Factory;
import com.bitmovin.player.loading.LoadingController;
import com.bitmovin.player.loading.LoadingController_Factory;
import com.bitmovin.player.core.SourceLoader;
import com.bitmovin.player.loading.SourceLoader_Factory;
import com.bitmovin.player.loading.SourceLoadingObserver;
import com.bitmovin.player.loading.SourceLoadingObserver_Factory;
import com.bitmovin.player.manifest.ManifestCache;
import com.bitmovin.player.manifest.ManifestCache_Factory;
import com.bitmovin.player.manifest.ManifestLoader;
import com.bitmovin.player.manifest.ManifestLoader_Factory;
import com.bitmovin.player.manifest.ManifestParserRegistry;
import com.bitmovin.player.manifest.ManifestParserRegistry_Factory;
import com.bitmovin.player.manifest.SourceManifestHandler;
import com.bitmovin.player.manifest.SourceManifestHandler_Factory;
import com.bitmovin.player.mediasource.ClippingHandler;
import com.bitmovin.player.mediasource.ClippingHandler_Factory;
import com.bitmovin.player.mediasource.CompositeMediaSourceFactory;
import com.bitmovin.player.mediasource.CompositeMediaSourceFactory_Factory;
import com.bitmovin.player.mediasource.MediaItemConverter;
import com.bitmovin.player.mediasource.MediaItemConverter_Factory;
import com.bitmovin.player.mediasource.MediaSourceController;
import com.bitmovin.player.mediasource.MediaSourceController_Factory;
import com.bitmovin.player.mediasource.MediaSourceErrorHandler;
import com.bitmovin.player.mediasource.MediaSourceErrorHandler_Factory;
import com.bitmovin.player.mediasource.MediaSourceFactoryHolder;
import com.bitmovin.player.mediasource.MediaSourceFactoryHolder_Factory;
import com.bitmovin.player.mediasource.MediaSourceObserver;
import com.bitmovin.player.mediasource.MediaSourceObserver_Factory;
import com.bitmovin.player.mediasource.MediaSourceStateUpdater;
import com.bitmovin.player.mediasource.MediaSourceStateUpdater_Factory;
import com.bitmovin.player.metadata.MetadataController;
import com.bitmovin.player.metadata.MetadataController_Factory;
import com.bitmovin.player.metadata.MetadataEvent;
import com.bitmovin.player.metadata.MetadataStreamHandler;
import com.bitmovin.player.metadata.MetadataStreamHandler_Factory;
import com.bitmovin.player.metadata.MetadataTrackHandler;
import com.bitmovin.player.metadata.MetadataTrackHandler_Factory;
import com.bitmovin.player.di3.AndroidModule;
import com.bitmovin.player.module.AndroidModule_ProvideAssetManagerFactory;
import com.bitmovin.player.module.AndroidModule_ProvideHandlerFactory;
import com.bitmovin.player.module.AndroidModule_ProvideLooperFactory;
import com.bitmovin.player.module.AndroidModule_ProvideSharedPreferencesFactory;
import com.bitmovin.player.di3.ComponentModule;
import com.bitmovin.player.module.ComponentModule_ProvideAdPlayerFactoryFactory;
import com.bitmovin.player.module.PlayerModule_ProvideCastContextFactory;
import com.bitmovin.player.module.PlayerModule_ProvidePlayerStateFactory;
import com.bitmovin.player.module.PlayerModule_ProvideVrRendererFactory;
import com.bitmovin.player.module.PlaylistModule_ProvideLocalPlaybackHandlerFactory;
import com.bitmovin.player.module.PlaylistModule_ProvidePlaylistStateFactory;
import com.bitmovin.player.module.PlaylistModule_ProvideRemotePlaybackHandlerFactory;
import com.bitmovin.player.module.SourceModule_ProvideCompositeMetadataQueueFactory;
import com.bitmovin.player.module.SourceModule_ProvideDashFactoryFactory;
import com.bitmovin.player.module.SourceModule_ProvideEventStreamQueueFactory;
import com.bitmovin.player.module.SourceModule_ProvidePlaylistParserFactory;
import com.bitmovin.player.module.SourceModule_ProvideSourceEventEmitterFactory;
import com.bitmovin.player.module.SourceModule_ProvideStreamMetadataQueueFactory;
import com.bitmovin.player.module.SourceModule_ProvideTrackMetadataQueueFactory;
import com.bitmovin.player.core.PlaybackController;
import com.bitmovin.player.playback.PlaybackController_Factory;
import com.bitmovin.player.playback.PlaybackRateController;
import com.bitmovin.player.playback.PlaybackRateController_Factory;
import com.bitmovin.player.playback.PlaybackStateObserver;
import com.bitmovin.player.playback.PlaybackStateObserver_Factory;
import com.bitmovin.player.time.PlaybackTimeTranslator;
import com.bitmovin.player.playback.PlaybackTimeTranslator_Factory;
import com.bitmovin.player.playback.RemotePlaybackTimeTranslator;
import com.bitmovin.player.playback.RemotePlaybackTimeTranslator_Factory;
import com.bitmovin.player.playback.RemoteSeekController;
import com.bitmovin.player.playback.RemoteSeekController_Factory;
import com.bitmovin.player.time.SeekController;
import com.bitmovin.player.playback.SeekController_Factory;
import com.bitmovin.player.playback.SeekCoordinator;
import com.bitmovin.player.playback.SeekCoordinator_Factory;
import com.bitmovin.player.playback.SourceSeekHandler;
import com.bitmovin.player.playback.SourceSeekHandler_Factory;
import com.bitmovin.player.playback.SourceTimeTranslator;
import com.bitmovin.player.playback.SourceTimeTranslator_Factory;
import com.bitmovin.player.playback.TimeShiftController;
import com.bitmovin.player.playback.TimeShiftController_Factory;
import com.bitmovin.player.preparation.LoadControlConfigurator;
import com.bitmovin.player.preparation.LoadControlConfigurator_Factory;
import com.bitmovin.player.preparation.MediaSourcePreparer;
import com.bitmovin.player.preparation.MediaSourcePreparer_Factory;
import com.bitmovin.player.preparation.RenderersConfigurator;
import com.bitmovin.player.preparation.RenderersConfigurator_Factory;
import com.bitmovin.player.preparation.TrackSelectionConfigurator;
import com.bitmovin.player.preparation.TrackSelectionConfigurator_Factory;
import com.bitmovin.player.quality.QualityCache;
import com.bitmovin.player.quality.QualityCache_Factory;
import com.bitmovin.player.quality.QualityChangeTracker;
import com.bitmovin.player.quality.QualityChangeTracker_Factory;
import com.bitmovin.player.quality.QualityTranslator;
import com.bitmovin.player.quality.QualityTranslator_Factory;
import com.bitmovin.player.quality.RemoteQualityHandler;
import com.bitmovin.player.quality.RemoteQualityHandler_Factory;
import com.bitmovin.player.quality.SourceQualityObserver;
import com.bitmovin.player.quality.SourceQualityObserver_Factory;
import com.bitmovin.player.quality.SourceQualityRegistry;
import com.bitmovin.player.quality.SourceQualityRegistry_Factory;
import com.bitmovin.player.state.PlayerStore2;
import com.bitmovin.player.renderer.PlayerStore2_Factory;
import com.bitmovin.player.renderer.RendererPeriodTracker;
import com.bitmovin.player.renderer.RendererPeriodTracker_Factory;
import com.bitmovin.player.renderer.RendererSourceObserver;
import com.bitmovin.player.renderer.RendererSourceObserver_Factory;
import com.bitmovin.player.renderer.RendererStateObserver;
import com.bitmovin.player.renderer.RendererStateObserver_Factory;
import com.bitmovin.player.renderer.SourceReadingPeriodTracker;
import com.bitmovin.player.renderer.SourceReadingPeriodTracker_Factory;
import com.bitmovin.player.renderer.SourceRendererController;
import com.bitmovin.player.renderer.SourceRendererController_Factory;
import com.bitmovin.player.renderer.SourceRendererObserver;
import com.bitmovin.player.renderer.SourceRendererObserver_Factory;
import com.bitmovin.player.renderer.SourceRendererTracker;
import com.bitmovin.player.renderer.SourceRendererTracker_Factory;
import com.bitmovin.player.repository.ManifestRepository;
import com.bitmovin.player.repository.ManifestRepository_Factory;
import com.bitmovin.player.segment.SegmentDownloader;
import com.bitmovin.player.segment.SegmentDownloader_Factory;
import com.bitmovin.player.sensor.OrientationSensor;
import com.bitmovin.player.sensor.OrientationSensor_Factory;
import com.bitmovin.player.source.BundledVideoSource;
import com.bitmovin.player.source.BundledVideoSource_Factory;
import com.bitmovin.player.core.DefaultPlayerEnvironment;
import com.bitmovin.player.source.DefaultPlayerEnvironment_Factory;
import com.bitmovin.player.source.DefaultSourceManager;
import com.bitmovin.player.source.DefaultSourceManager_Factory;
import com.bitmovin.player.source.ExoPlayerPreparer;
import com.bitmovin.player.source.ExoPlayerPreparer_Factory;
import com.bitmovin.player.core.HttpService;
import com.bitmovin.player.source.HttpService_Factory;
import com.bitmovin.player.core.LicenseKey;
import com.bitmovin.player.source.LocalPlaybackService;
import com.bitmovin.player.source.LocalPlaybackService_Factory;
import com.bitmovin.player.source.PlaybackHandler;
import com.bitmovin.player.source.PlaybackHandlerSwitcher;
import com.bitmovin.player.source.PlaybackHandlerSwitcher_Factory;
import com.bitmovin.player.source.PlaybackSourceSelector;
import com.bitmovin.player.source.PlaybackSourceSelector_Factory;
import com.bitmovin.player.source.PlaybackTransitionHandler;
import com.bitmovin.player.source.PlaybackTransitionHandler_Factory;
import com.bitmovin.player.core.PlayerInternalApi;
import com.bitmovin.player.source.PlayerStateTracker;
import com.bitmovin.player.source.PlayerStateTracker_Factory;
import com.bitmovin.player.factory2.PlaylistController;
import com.bitmovin.player.source.PlaylistController_Factory;
import com.bitmovin.player.core.PlaylistSourceAccessor;
import com.bitmovin.player.source.PlaylistSourceAccessor_Factory;
import com.bitmovin.player.source.RemotePlaybackService;
import com.bitmovin.player.source.RemotePlaybackService_Factory;
import com.bitmovin.player.source.RemoteSessionHandler;
import com.bitmovin.player.source.RemoteSessionHandler_Factory;
import com.bitmovin.player.core.SourceBundle;
import com.bitmovin.player.source.SourceBundle_Factory;
import com.bitmovin.player.core.SourceManager;
import com.bitmovin.player.source.SourceReadinessChecker;
import com.bitmovin.player.source.SourceReadinessChecker_Factory;
import com.bitmovin.player.source.TrackSwitcher;
import com.bitmovin.player.source.TrackSwitcher_Factory;
import com.bitmovin.player.state.PlayerState2;
import com.bitmovin.player.state.PlayerStore;
import com.bitmovin.player.store.PlayerStore_Factory;
import com.bitmovin.player.store.PlaylistState;
import com.bitmovin.player.store.PlaylistStore;
import com.bitmovin.player.store.PlaylistStore_Factory;
import com.bitmovin.player.store.SourceState;
import com.bitmovin.player.store.SourceState_Factory;
import com.bitmovin.player.store.SourceStore;
import com.bitmovin.player.store.SourceStore_Factory;
import com.bitmovin.player.state.StoreImpl;
import com.bitmovin.player.store.StoreImpl_Factory;
import com.bitmovin.player.subtitle.RemoteSubtitleHandler;
import com.bitmovin.player.subtitle.RemoteSubtitleHandler_Factory;
import com.bitmovin.player.subtitle.SourceSubtitleObserver;
import com.bitmovin.player.subtitle.SourceSubtitleObserver_Factory;
import com.bitmovin.player.subtitle.SourceSubtitleTrackRegistry;
import com.bitmovin.player.subtitle.SourceSubtitleTrackRegistry_Factory;
import com.bitmovin.player.subtitle.SubtitleCueHandler;
import com.bitmovin.player.subtitle.SubtitleCueHandler_Factory;
import com.bitmovin.player.subtitle.SubtitleTrackController;
import com.bitmovin.player.subtitle.SubtitleTrackController_Factory;
import com.bitmovin.player.subtitle.SubtitleTrackSwitcher;
import com.bitmovin.player.subtitle.SubtitleTrackSwitcher_Factory;
import com.bitmovin.player.subtitle2.SubtitleTrackTranslator;
import com.bitmovin.player.subtitle.SubtitleTrackTranslator_Factory;
import com.bitmovin.player.thumbnail.ThumbnailApi;
import com.bitmovin.player.thumbnail.ThumbnailApi_Factory;
import com.bitmovin.player.thumbnail.ThumbnailController;
import com.bitmovin.player.thumbnail.ThumbnailController_Factory;
import com.bitmovin.player.time.PlaylistTimeTracker;
import com.bitmovin.player.time.PlaylistTimeTracker_Factory;
import com.bitmovin.player.time.SourceTimeTracker;
import com.bitmovin.player.time.SourceTimeTracker_Factory;
import com.bitmovin.player.scope.SystemTimeSource;
import com.bitmovin.player.time.SystemTimeSource_Factory;
import com.bitmovin.player.trackselection.BitmovinAdaptiveTrackSelection;
import com.bitmovin.player.trackselection.BitmovinAdaptiveTrackSelection_AdaptiveTrackSelectionFactory_Factory;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.bitmovin.player.trackselection.BitmovinTrackSelector_Factory;
import com.bitmovin.player.trackselection.TrackSelectionCoordinator;
import com.bitmovin.player.trackselection.TrackSelectionCoordinator_Factory;
import com.bitmovin.player.util.CompositeEventQueue;
import com.bitmovin.player.util.ConnectivityMonitor;
import com.bitmovin.player.util.ConnectivityMonitor_Factory;
import com.bitmovin.player.scope.DefaultCoroutineScopeProvider;
import com.bitmovin.player.util.DefaultCoroutineScopeProvider_Factory;
import com.bitmovin.player.util.DefaultTimeProvider;
import com.bitmovin.player.util.DefaultTimeProvider_Factory;
import com.bitmovin.player.util.EventQueue;
import com.bitmovin.player.util.PlayServicesAvailability;
import com.bitmovin.player.util.PlayServicesAvailability_Factory;
import com.bitmovin.player.util.SharedCache;
import com.bitmovin.player.util.SharedCache_Factory;
import com.bitmovin.player.video.RemoteVideoTrackController;
import com.bitmovin.player.video.RemoteVideoTrackController_Factory;
import com.bitmovin.player.video.SourceVideoTrackRegistry;
import com.bitmovin.player.video.SourceVideoTrackRegistry_Factory;
import com.bitmovin.player.video.VideoTrackController;
import com.bitmovin.player.video.VideoTrackController_Factory;
import com.bitmovin.player.video.VideoTrackTranslator;
import com.bitmovin.player.video.VideoTrackTranslator_Factory;
import com.bitmovin.player.vr.ObservableVrRenderer;
import com.bitmovin.player.vr.ObservableVrRenderer_Factory;
import com.bitmovin.player.vr.StatefulVrApi;
import com.bitmovin.player.vr.StatefulVrApi_Factory;
import com.bitmovin.player.vr.VrSourceController;
import com.bitmovin.player.vr.VrSourceController_Factory;
import com.bitmovin.player.vr.VrViewportState;
import com.bitmovin.player.vr.VrViewportState_Factory;
import com.google.android.gms.cast.framework.CastContext;

/**
 * Dependency graph of a player, its playlists and their sources.
 */
public final class PlayerComponents2 {

  /**
   * Returns a new PlayerComponentBuilder on every call. The builder has no fields, so each
   * createPlayer call on it builds an independent PlayerComponentImpl with its own set of
   * providers and module objects.
   */
  public static BasePlayer.Factory playerBuilder() {
    return new PlayerComponentBuilder();
  }

  /**
   * Root of the graph. PlaylistComponentImpl and SourceComponentImpl read this class's private
   * provider fields directly through their parent reference. Renaming, retyping or removing a
   * field here therefore breaks initialize in those classes as well as uses inside this one.
   */
  public static final class PlayerComponentImpl implements BasePlayer {

    /**
     * Refers to this same instance. It is handed to every PlaylistComponentBuilder so that
     * playlists built later can read this component's fields.
     */
    private final PlayerComponentImpl self = this;

    /**
     * Wraps the PlayerConfig passed to createPlayer. Player state, environment and PlayerImpl read
     * it here. Child components read it for playlist state, ExoPlayer preparation, time
     * translation, time shifting, cast playback, the subtitle registry, manifest handling, media
     * source preparation and loading observation.
     */
    private st.a_2<PlayerConfig> playerConfig;

    /**
     * Wraps the Context passed to createPlayer. The looper, shared preferences and asset manager
     * providers are derived from it. It is also passed directly to factories at all three levels,
     * including the error emitters, orientation sensor, cast context and ad scheduler.
     */
    private st.a_2<Context> context;

    /**
     * Its only reader is the handler provider.
     */
    private st.a_2<Looper> looper;

    /**
     * Built from the looper. At this level it is read by the event emitter, cast event relay,
     * PlayerImpl and main-thread dispatcher. In child components it goes to the audio and video
     * track controllers, cast messaging, the cast remote player, remote playback and the media
     * source preparer.
     */
    private st.a_2<Handler> handler;

    /**
     * Player-wide event emitter built on handler and taken by many components at every level.
     * Inside a source component only sourceEmitterProvider reads it; per-source parts use that
     * wrapper instead.
     */
    private st.a_2<PlayerEventEmitterImpl> eventEmitterProvider;

    /**
     * Its only reader is playerStoreProvider.
     */
    private st.a_2<StoreImpl> storeImplProvider;

    /**
     * Built by PlayerModule from playerConfig. Its only reader is playerStoreProvider.
     */
    private st.a_2<PlayerState2> playerState2Provider;

    /**
     * Top of the store chain. Each PlaylistStore is built on it, and each SourceStore is built on
     * a PlaylistStore. It is also read directly by PlayerStore2, DefaultBitmovinExoPlayer, the
     * state tracker, CastPlayerApi, PlayerImpl and each playlist's TrackSelectionCoordinator.
     */
    private st.a_2<PlayerStore> playerStoreProvider;

    /**
     * Built from context and playerConfig. Components at all three levels take it, including
     * PlayerImpl, the offline license manager, playback services, analytics, the load policy and
     * the media source factory holder.
     */
    private st.a_2<DefaultPlayerEnvironment> playerEnvironmentProvider;

    /**
     * Player-level error emitter built on context and the event emitter. Its readers are the
     * offline license manager, PlayerImpl and each playlist's LocalPlaybackService. Sources build
     * their own SourceErrorEmitter on the per-source emitter instead.
     */
    private st.a_2<DefaultPlayerErrorEmitter> errorEmitterProvider;

    /**
     * Built with no inputs and passed to components at every level, from HttpService and
     * DefaultBitmovinExoPlayer down to per-source observers, trackers and translators.
     */
    private st.a_2<DefaultCoroutineScopeProvider> coroutineScopeProvider;

    /**
     * Wraps the LicenseKey passed to createPlayer. Its readers are the offline license manager
     * here and each playlist's AnalyticsCollector.
     */
    private st.a_2<LicenseKey> licenseKeyProvider;

    /**
     * Built on the coroutine scope. Shared by the offline license manager and each playlist's
     * AnalyticsCollector.
     */
    private st.a_2<HttpService> httpServiceProvider;

    /**
     * Needs the coroutine scope, event emitter, license key, environment, error emitter and HTTP
     * service, so all six must be assigned before it. Its only reader is PlayerImpl.
     */
    private st.a_2<OfflineLicenseManagerImpl> offlineLicenseProvider;

    /**
     * Built on playerStoreProvider. Its readers are PlayerImpl and each playlist's
     * RendererStateObserver.
     */
    private st.a_2<PlayerStore2> playerStore2Provider;

    /**
     * Feeds the track selector here, and in each playlist the audio and video track controllers,
     * which therefore receive both the selector and this factory.
     */
    private st.a_2<BitmovinAdaptiveTrackSelection.AdaptiveTrackSelectionFactory> adaptiveTrackSelectionFactoryProvider;

    /**
     * Built on the adaptive selection factory. Read by DefaultBitmovinExoPlayer, and in each
     * playlist by the ExoPlayer preparer, the track controllers and PlaybackTransitionHandler. In
     * each source it goes to the composite media source factory and the audio, subtitle and
     * quality translators.
     */
    private st.a_2<BitmovinTrackSelector> trackSelectorProvider;

    /**
     * Built with no inputs. DefaultBitmovinExoPlayer, each playlist's RendererPeriodTracker and
     * each source's SourceReadingPeriodTracker all read it through this one field.
     */
    private st.a_2<RendererReadingPeriodMap> rendererReadingPeriodMapProvider;

    /**
     * Its only reader is bandwidthMeterProvider.
     */
    private st.a_2<SlidingBandwidthMeter> slidingBandwidthMeterProvider;

    /**
     * Its only reader is the ExoPlayer provider.
     */
    private st.a_2<BandwidthMeter> bandwidthMeterProvider;

    /**
     * Shared by DefaultBitmovinExoPlayer and each source's LoadControlConfigurator.
     */
    private st.a_2<BufferConfigLoadControl> loadControlProvider;

    /**
     * Built from the player store, coroutine scope, track selector, reading period map, bandwidth
     * meter, load control and environment. Player-level state tracking and PlayerImpl take it, and
     * so do most playback, track, metadata and loading components in playlists and sources.
     */
    private st.a_2<DefaultBitmovinExoPlayer> exoPlayerProvider;

    /**
     * Its only reader is deviceCapabilitiesProvider.
     */
    private st.a_2<DeviceSecurityInfo> deviceSecurityInfoProvider;

    /**
     * Built from the event emitter, environment and device security info. Its readers are
     * PlayerImpl and drmSessionManagerCacheProvider.
     */
    private st.a_2<DeviceCapabilities> deviceCapabilitiesProvider;

    /**
     * Combines the coroutine scope, player store, event emitter and ExoPlayer provider. Its only
     * reader is PlayerImpl.
     */
    private st.a_2<PlayerStateTracker> playerStateTrackerProvider;

    /**
     * Its readers are PlayerImpl and each playlist's PlaylistTimeTracker. Playlist translators,
     * the playback controller, the audio track selector and analytics take the separate
     * defaultTimeProvider instead.
     */
    private st.a_2<SystemTimeSource> systemTimeSourceProvider;

    /**
     * Built from context and the event emitter. Read by the VR API here and by each playlist's
     * VrSourceController.
     */
    private st.a_2<OrientationSensor> orientationSensorProvider;

    /**
     * Built by PlayerModule with no inputs. Its only reader is observableVrRendererProvider.
     */
    private st.a_2<VrRenderer> vrRendererProvider;

    /**
     * Read by the VR API here and by each playlist's VrSourceController. That controller also
     * takes the sensor and the API, so the three VR providers reach it side by side.
     */
    private st.a_2<ObservableVrRenderer> observableVrRendererProvider;

    /**
     * Its readers are PlayerImpl, and in each playlist VrSourceController and
     * PlaybackTransitionHandler.
     */
    private st.a_2<StatefulVrApi> vrApiProvider;

    /**
     * Takes only the event emitter. Its only reader is PlayerImpl.
     */
    private st.a_2<LowLatencyApi> lowLatencyApiProvider;

    /**
     * Takes only the event emitter. Its only reader is PlayerImpl; the per-playlist
     * ThumbnailController is a separate provider.
     */
    private st.a_2<ThumbnailApi> thumbnailApiProvider;

    /**
     * The only provider built from the ComponentModule instance. Its readers are PlayerImpl and
     * each playlist's AdScheduler.
     */
    private st.a_2<AdPlayerFactory> adPlayerFactoryProvider;

    /**
     * Built with no inputs. Its readers are the cast context, and in each playlist the cast
     * session manager and CastPlaybackController, and in each source the SourceRendererController.
     */
    private st.a_2<PlayServicesAvailability> playServicesAvailabilityProvider;

    /**
     * Built by PlayerModule from the Play Services availability provider and context. Read by
     * CastPlayerApi here, and by the cast resolver, controllers, message sender, remote player,
     * remote playback service and remote session handler in each playlist.
     */
    private st.a_2<CastContext> castContextProvider;

    /**
     * Combines the coroutine scope, player store, event emitter and cast context. Its only reader
     * is PlayerImpl.
     */
    private st.a_2<CastPlayerApi> castPlayerApiProvider;

    /**
     * Built on handler and the event emitter. Its readers are PlayerImpl and each playlist's
     * PlaylistController.
     */
    private st.a_2<CastEventRelay> castEventRelayProvider;

    /**
     * Top of the player-level graph, fed by most fields assigned before it. getPlayer reads it.
     */
    private st.a_2<PlayerImpl> playerProvider;

    /**
     * Not read at player level. Each playlist passes it to PlaybackTimeTranslator,
     * PlaybackController, AudioTrackSelector and AnalyticsCollector.
     */
    private st.a_2<DefaultTimeProvider> defaultTimeProvider;

    /**
     * Built from context and not read at player level. Its readers are each playlist's
     * AudioTrackController and each source's SourceManifestHandler.
     */
    private st.a_2<ConnectivityMonitor> connectivityMonitorProvider;

    /**
     * Comes from the AndroidModule instance and context. Its only reader is each playlist's
     * AnalyticsCollector.
     */
    private st.a_2<SharedPreferences> sharedPreferencesProvider;

    /**
     * Built on handler. Its only reader is each playlist's CastMessageSender.
     */
    private st.a_2<MainThreadEventDispatcher> mainThreadEventDispatcherProvider;

    /**
     * Comes from the AndroidModule instance and context. Its only reader is each source's
     * ManifestLoader.
     */
    private st.a_2<AssetManager> assetManagerProvider;

    /**
     * Built on deviceCapabilitiesProvider, which must be assigned first. Its only reader is each
     * source's RenderersConfigurator.
     */
    private st.a_2<DrmSessionManagerCache> drmSessionManagerCacheProvider;

    /**
     * Private, so instances come only from PlayerComponentBuilder.createPlayer, which passes newly
     * created module objects. All wiring happens in initialize, which runs once per instance from
     * here.
     */
    private PlayerComponentImpl(AndroidModule androidModuleParam, ComponentModule componentModuleParam, Context cont, PlayerConfig playerConf, LicenseKey licenseKeyToHold) {

      initialize(androidModuleParam, componentModuleParam, cont, playerConf, licenseKeyToHold);

    }

    /**
     * The annotation covers the whole method, so it also silences unchecked warnings from any
     * assignment added later. Each factory call reads fields assigned above it. A field read above
     * its own assignment would be passed as null, so a new provider must go below all of its
     * inputs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModuleParam, final ComponentModule componentModuleParam, final Context cont, final PlayerConfig playerConf, final LicenseKey licenseKeyToHold) {

      // PlayerConfig, Context and LicenseKey are plain values wrapped with vh.c_2.a. Every
      // factory-built field in this method goes through vh.a_2.a instead.
      this.playerConfig = vh.c_2.a(playerConf);

      this.context = vh.c_2.a(cont);

      // The looper comes from the AndroidModule instance and context. The handler is built from
      // the looper and the event emitter from the handler, so these three assignments must keep
      // this order.
      this.looper = vh.a_2.a(AndroidModule_ProvideLooperFactory.create(androidModuleParam, this.context));

      this.handler = vh.a_2.a(AndroidModule_ProvideHandlerFactory.create(androidModuleParam, this.looper));

      this.eventEmitterProvider = vh.a_2.a(PlayerEventEmitterImpl_Factory.create(this.handler));

      // StoreImpl and the player state are both assigned here, immediately before the PlayerStore
      // that combines them.
      this.storeImplProvider = vh.a_2.a(StoreImpl_Factory.create());

      this.playerState2Provider = vh.a_2.a(PlayerModule_ProvidePlayerStateFactory.create(this.playerConfig));

      // From here on the player store is available for PlayerStore2, the ExoPlayer provider, the
      // state tracker, CastPlayerApi and PlayerImpl.
      this.playerStoreProvider = vh.a_2.a(PlayerStore_Factory.create(this.storeImplProvider, this.playerState2Provider));

      this.playerEnvironmentProvider = vh.a_2.a(DefaultPlayerEnvironment_Factory.create(this.context, this.playerConfig));

      this.errorEmitterProvider = vh.a_2.a(DefaultPlayerErrorEmitter_Factory.create(this.context, this.eventEmitterProvider));

      // The coroutine scope is assigned before HttpService and the offline license manager because
      // both take it.
      this.coroutineScopeProvider = vh.a_2.a(DefaultCoroutineScopeProvider_Factory.create());

      // Within this method the license key's only reader is the offline license manager a few
      // lines below, so assigning it here is early enough.
      this.licenseKeyProvider = vh.c_2.a(licenseKeyToHold);

      this.httpServiceProvider = vh.a_2.a(HttpService_Factory.create(this.coroutineScopeProvider));

      // All six inputs of the offline license manager are assigned above this line; the license
      // key and HTTP service come last.
      this.offlineLicenseProvider = vh.a_2.a(OfflineLicenseManagerImpl_Factory.create(this.coroutineScopeProvider, this.eventEmitterProvider, this.licenseKeyProvider, this.playerEnvironmentProvider, this.errorEmitterProvider, this.httpServiceProvider));

      // PlayerStore2 is layered on the PlayerStore assigned above.
      this.playerStore2Provider = vh.a_2.a(PlayerStore2_Factory.create(this.playerStoreProvider));

      this.adaptiveTrackSelectionFactoryProvider = vh.a_2.a(BitmovinAdaptiveTrackSelection_AdaptiveTrackSelectionFactory_Factory.create());

      // The track selector is built on the adaptive selection factory assigned on the previous
      // line.
      this.trackSelectorProvider = vh.a_2.a(BitmovinTrackSelector_Factory.create(this.adaptiveTrackSelectionFactoryProvider));

      this.rendererReadingPeriodMapProvider = vh.a_2.a(RendererReadingPeriodMap_Factory.create());

      this.slidingBandwidthMeterProvider = vh.a_2.a(SlidingBandwidthMeter_Factory.create());

      // The sliding meter is assigned first because BandwidthMeter is built on top of it.
      this.bandwidthMeterProvider = vh.a_2.a(BandwidthMeter_Factory.create(this.slidingBandwidthMeterProvider));

      this.loadControlProvider = vh.a_2.a(BufferConfigLoadControl_Factory.create());

      // Every input of DefaultBitmovinExoPlayer is assigned in the block above. Moving this line
      // earlier would pass null providers to DefaultBitmovinExoPlayer_Factory.
      this.exoPlayerProvider = vh.a_2.a(DefaultBitmovinExoPlayer_Factory.create(this.context, this.playerStoreProvider, this.coroutineScopeProvider, this.trackSelectorProvider, this.rendererReadingPeriodMapProvider, this.bandwidthMeterProvider, this.loadControlProvider, this.playerEnvironmentProvider));

      this.deviceSecurityInfoProvider = vh.a_2.a(DeviceSecurityInfo_Factory.create());

      // Device capabilities need the security info assigned on the previous line.
      this.deviceCapabilitiesProvider = vh.a_2.a(DeviceCapabilities_Factory.create(this.eventEmitterProvider, this.playerEnvironmentProvider, this.deviceSecurityInfoProvider));

      // The state tracker is the first consumer of the ExoPlayer provider after its creation.
      this.playerStateTrackerProvider = vh.a_2.a(PlayerStateTracker_Factory.create(this.coroutineScopeProvider, this.playerStoreProvider, this.eventEmitterProvider, this.exoPlayerProvider));

      this.systemTimeSourceProvider = vh.a_2.a(SystemTimeSource_Factory.create());

      this.orientationSensorProvider = vh.a_2.a(OrientationSensor_Factory.create(this.context, this.eventEmitterProvider));

      // PlayerModule factories are called statically with no module instance. AndroidModule and
      // ComponentModule factories, by contrast, receive the module object passed into initialize.
      this.vrRendererProvider = vh.a_2.a(PlayerModule_ProvideVrRendererFactory.create());

      this.observableVrRendererProvider = vh.a_2.a(ObservableVrRenderer_Factory.create(this.vrRendererProvider));

      // The VR API combines the event emitter with the orientation sensor and the observable
      // renderer. The renderer is built on vrRendererProvider, one line earlier.
      this.vrApiProvider = vh.a_2.a(StatefulVrApi_Factory.create(this.eventEmitterProvider, this.orientationSensorProvider, this.observableVrRendererProvider));

      this.lowLatencyApiProvider = vh.a_2.a(LowLatencyApi_Factory.create(this.eventEmitterProvider));

      this.thumbnailApiProvider = vh.a_2.a(ThumbnailApi_Factory.create(this.eventEmitterProvider));

      // The only use of componentModuleParam in this method.
      this.adPlayerFactoryProvider = vh.a_2.a(ComponentModule_ProvideAdPlayerFactoryFactory.create(componentModuleParam));

      this.playServicesAvailabilityProvider = vh.a_2.a(PlayServicesAvailability_Factory.create());

      // The cast context is built from the availability provider on the previous line plus
      // context.
      this.castContextProvider = vh.a_2.a(PlayerModule_ProvideCastContextFactory.create(this.playServicesAvailabilityProvider, this.context));

      this.castPlayerApiProvider = vh.a_2.a(CastPlayerApi_Factory.create(this.coroutineScopeProvider, this.playerStoreProvider, this.eventEmitterProvider, this.castContextProvider));

      this.castEventRelayProvider = vh.a_2.a(CastEventRelay_Factory.create(this.handler, this.eventEmitterProvider));

      // PlayerImpl takes most player-level providers. None of the providers assigned below it are
      // its inputs; playlist and source components read those through their parent reference.
      this.playerProvider = vh.a_2.a(PlayerImpl_Factory.create(this.playerConfig, this.handler, this.eventEmitterProvider, this.playerStoreProvider, this.playerEnvironmentProvider, this.errorEmitterProvider, this.offlineLicenseProvider, this.playerStore2Provider, this.exoPlayerProvider, this.deviceCapabilitiesProvider, this.playerStateTrackerProvider, this.systemTimeSourceProvider, this.vrApiProvider, this.lowLatencyApiProvider, this.thumbnailApiProvider, this.adPlayerFactoryProvider, this.castPlayerApiProvider, this.castEventRelayProvider));

      this.defaultTimeProvider = vh.a_2.a(DefaultTimeProvider_Factory.create());

      this.connectivityMonitorProvider = vh.a_2.a(ConnectivityMonitor_Factory.create(this.context));

      // The AndroidModule instance supplies shared preferences from context. Their only reader is
      // each playlist's analytics collector.
      this.sharedPreferencesProvider = vh.a_2.a(AndroidModule_ProvideSharedPreferencesFactory.create(androidModuleParam, this.context));

      this.mainThreadEventDispatcherProvider = vh.a_2.a(MainThreadEventDispatcher_Factory.create(this.handler));

      // The AndroidModule instance supplies the asset manager from context. Its only reader is
      // each source's manifest loader.
      this.assetManagerProvider = vh.a_2.a(AndroidModule_ProvideAssetManagerFactory.create(androidModuleParam, this.context));

      // Placed after deviceCapabilitiesProvider, which is its only input.
      this.drmSessionManagerCacheProvider = vh.a_2.a(DrmSessionManagerCache_Factory.create(this.deviceCapabilitiesProvider));

    }

    /**
     * Returns what playerProvider yields, typed as the public Player interface rather than
     * PlayerImpl.
     */
    @Override
    public Player getPlayer() {
      return playerProvider.get();
    }

    /**
     * Returns a new PlaylistComponentBuilder bound to this component on each call. Any number of
     * playlists can therefore be created, each wiring its own playlist and source providers on top
     * of this component's fields.
     */
    @Override
    public Playlist.Factory getPlaylistFactory() {
      return new PlaylistComponentBuilder(self);
    }

  }

  /**
   * Playlist-level component. It owns playlist-scoped providers and reads shared player services
   * through parent. Its fields are read in turn by each SourceComponentImpl created through
   * getSourceFactory.
   */
  public static final class PlaylistComponentImpl implements Playlist {

    /**
     * Refers to this same instance. It is handed to each SourceComponentBuilder so that sources
     * can read this playlist's fields.
     */
    private final PlaylistComponentImpl self = this;

    /**
     * The player component that created this playlist. Every parent field read in initialize comes
     * from it, so the constructor sets it before initialize runs.
     */
    private final PlayerComponentImpl parent;

    /**
     * Wraps the PlaylistConfig passed to createPlaylist. Its readers are the playlist state,
     * DefaultSourceManager and PlaylistController.
     */
    private st.a_2<PlaylistConfig> playlistConfigProvider;

    /**
     * Built by PlaylistModule from the parent's PlayerConfig and this playlist's config. Its only
     * reader is playlistStoreProvider.
     */
    private st.a_2<PlaylistState> playlistStateProvider;

    /**
     * Layered on the parent's player store. Most playlist components take it, and each source
     * builds its SourceStore and loading observer on it.
     */
    private st.a_2<PlaylistStore> playlistStoreProvider;

    /**
     * Its readers are the source accessor, LiveTimeShifter and PlaylistController, and
     * getPlaylistStore returns it.
     */
    private st.a_2<DefaultSourceManager> sourceManagerProvider;

    /**
     * Built from the playlist store and source manager. Many playlist components read it. In each
     * source, the bundle, track and quality registries, manifest handler, media source preparer
     * and loading observer read it too.
     */
    private st.a_2<PlaylistSourceAccessor> sourceAccessorProvider;

    /**
     * Built from the parent's player store and the source accessor. Its only reader is
     * ExoPlayerPreparer.
     */
    private st.a_2<TrackSelectionCoordinator> trackSelectionCoordinatorProvider;

    /**
     * Combines the event emitter, context, config, source accessor, track selector, selection
     * coordinator and ExoPlayer provider. Its readers are LiveTimeShifter and PlaylistController.
     */
    private st.a_2<ExoPlayerPreparer> exoPlayerPreparerProvider;

    /**
     * Its only reader is PlaybackController.
     */
    private st.a_2<RendererSourceObserver> rendererSourceObserverProvider;

    /**
     * Its readers are PlaybackController and TrackSwitcher.
     */
    private st.a_2<PlaybackTimeTranslator> playbackTimeTranslatorProvider;

    /**
     * Its readers are the source selector, the local playback handler, AdScheduler,
     * ThumbnailController and PlaybackTransitionHandler.
     */
    private st.a_2<PlaybackController> playbackControllerProvider;

    /**
     * Local seek side. PlaybackTransitionHandler reads it, and SeekCoordinator pairs it with
     * remoteSeekControllerProvider.
     */
    private st.a_2<SeekController> seekControllerProvider;

    /**
     * Its only reader is PlaybackTransitionHandler.
     */
    private st.a_2<TimeShiftController> timeShiftControllerProvider;

    /**
     * Built on the playback controller, so it must follow it. Its readers are LocalPlaybackService
     * and TrackSwitcher.
     */
    private st.a_2<PlaybackSourceSelector> playbackSourceSelectorProvider;

    /**
     * Built from the playlist store alone. Its readers are LocalPlaybackService and TrackSwitcher.
     */
    private st.a_2<PlaybackStateObserver> playbackStateObserverProvider;

    /**
     * Its only reader is localPlaybackHandlerProvider.
     */
    private st.a_2<LocalPlaybackService> localPlaybackServiceProvider;

    /**
     * One of two PlaybackHandler fields; this one comes from the local playback service and the
     * playback controller. Because both fields share a type, swapping them in a factory call would
     * still compile, so check argument positions in AdScheduler, PlaybackTransitionHandler,
     * PlaybackHandlerSwitcher, LiveTimeShifter and CastTransitionController.
     */
    private st.a_2<PlaybackHandler> localPlaybackHandlerProvider;

    /**
     * Its readers are PlaybackTransitionHandler and SubtitleTrackSwitcher.
     */
    private st.a_2<SubtitleTrackController> subtitleTrackControllerProvider;

    /**
     * Also takes the parent's connectivity monitor, adaptive selection factory and handler. Its
     * only reader is PlaybackTransitionHandler.
     */
    private st.a_2<AudioTrackController> audioTrackControllerProvider;

    /**
     * Same inputs as the audio controller except the connectivity monitor. Its only reader is
     * PlaybackTransitionHandler.
     */
    private st.a_2<VideoTrackController> videoTrackControllerProvider;

    /**
     * Built on the event emitter. Its only reader is AdScheduler.
     */
    private st.a_2<AdEventRelay> adEventRelayProvider;

    /**
     * Built with no inputs. Its only reader is AdScheduler.
     */
    private st.a_2<AdTagResolver> adTagResolverProvider;

    /**
     * Takes the playback controller, the local playback handler, both ad helpers above and the
     * parent's ad player factory. Its readers are AdPlaybackController and
     * PlaybackTransitionHandler.
     */
    private st.a_2<AdScheduler> adSchedulerProvider;

    /**
     * Its only reader is PlaybackTransitionHandler.
     */
    private st.a_2<AdPlaybackController> adPlaybackControllerProvider;

    /**
     * Built from the ExoPlayer provider and defaultTimeProvider. Its only reader is
     * PlaybackTransitionHandler.
     */
    private st.a_2<AudioTrackSelector> audioTrackSelectorProvider;

    /**
     * Built on the playback controller. Its readers are PlaybackTransitionHandler and
     * RemoteSessionHandler.
     */
    private st.a_2<ThumbnailController> thumbnailControllerProvider;

    /**
     * Its only reader is PlaybackTransitionHandler.
     */
    private st.a_2<VrSourceController> vrSourceControllerProvider;

    /**
     * Its readers are CastTransitionController and PlaylistController.
     */
    private st.a_2<PlaybackTransitionHandler> playbackTransitionHandlerProvider;

    /**
     * Its only reader is PlaylistController.
     */
    private st.a_2<AnalyticsCollector> analyticsCollectorProvider;

    /**
     * Its readers are CastLiveHandler and PlaylistController.
     */
    private st.a_2<LiveLatencyController> liveLatencyControllerProvider;

    /**
     * Its only reader is PlaylistController.
     */
    private st.a_2<SourceReadinessChecker> sourceReadinessCheckerProvider;

    /**
     * Its only reader is CastPlaybackController.
     */
    private st.a_2<CastSessionManager> castSessionManagerProvider;

    /**
     * Its readers are CastPlaybackController, CastMediaInfoBuilder, CastRemotePlayer and
     * RemoteSessionHandler.
     */
    private st.a_2<CastSourceResolver> castSourceResolverProvider;

    /**
     * Its readers are RemotePlaybackService, LiveTimeShifter, CastTransitionController and
     * PlaylistController.
     */
    private st.a_2<CastPlaybackController> castPlaybackControllerProvider;

    /**
     * Its readers are CastMediaInfoBuilder and RemoteSessionHandler here, and BundledVideoSource
     * in each source.
     */
    private st.a_2<CastLiveHandler> castLiveHandlerProvider;

    /**
     * Its only reader is CastMessageSender.
     */
    private st.a_2<CastMediaInfoBuilder> castMediaInfoBuilderProvider;

    /**
     * Its readers are CastRemotePlayer and RemoteSessionHandler.
     */
    private st.a_2<CastMessageSender> castMessageSenderProvider;

    /**
     * Central remote-side provider. The remote playback service and time translator, the remote
     * seek and track controllers, the cast audio and subtitle handlers, the session handler and
     * the remote subtitle and quality handlers all take it.
     */
    private st.a_2<CastRemotePlayer> castRemotePlayerProvider;

    /**
     * Its only reader is remotePlaybackHandlerProvider.
     */
    private st.a_2<RemotePlaybackService> remotePlaybackServiceProvider;

    /**
     * Its readers are the remote playback handler and RemoteSessionHandler.
     */
    private st.a_2<RemotePlaybackTimeTranslator> remotePlaybackTimeTranslatorProvider;

    /**
     * Remote counterpart of localPlaybackHandlerProvider, built from the remote playback service
     * and remote time translator. Its readers are PlaybackHandlerSwitcher, LiveTimeShifter and
     * RemoteSessionHandler.
     */
    private st.a_2<PlaybackHandler> remotePlaybackHandlerProvider;

    /**
     * Its readers are SeekCoordinator and RemoteSessionHandler.
     */
    private st.a_2<RemoteSeekController> remoteSeekControllerProvider;

    /**
     * Joins the local and remote seek controllers. Its readers are PlaybackHandlerSwitcher,
     * PlaybackRateController and PlaylistController.
     */
    private st.a_2<SeekCoordinator> seekCoordinatorProvider;

    /**
     * Takes both playback handlers and the seek coordinator. Its only reader is
     * PlaylistController.
     */
    private st.a_2<PlaybackHandlerSwitcher> playbackHandlerSwitcherProvider;

    private st.a_2<PlaybackRateController> playbackRateControllerProvider;

    /**
     * Its readers are CastTransitionController and PlaylistController.
     */
    private st.a_2<LiveTimeShifter> liveTimeShifterProvider;

    private st.a_2<RendererStateObserver> rendererStateObserverProvider;

    private st.a_2<RendererPeriodTracker> rendererPeriodTrackerProvider;

    private st.a_2<MetadataController> metadataControllerProvider;

    private st.a_2<LoadingController> loadingControllerProvider;

    private st.a_2<MediaSourceController> mediaSourceControllerProvider;

    private st.a_2<SubtitleTrackSwitcher> subtitleTrackSwitcherProvider;

    private st.a_2<TrackSwitcher> trackSwitcherProvider;

    private st.a_2<RemoteAudioTrackController> remoteAudioTrackControllerProvider;

    private st.a_2<RemoteVideoTrackController> remoteVideoTrackControllerProvider;

    private st.a_2<CastAudioHandler> castAudioHandlerProvider;

    private st.a_2<CastSubtitleHandler> castSubtitleHandlerProvider;

    private st.a_2<VrViewportState> vrViewportStateProvider;

    private st.a_2<CastPlaylistHandler> castPlaylistHandlerProvider;

    /**
     * Gathers most remote-side providers. Its readers are CastTransitionController and
     * PlaylistController.
     */
    private st.a_2<RemoteSessionHandler> remoteSessionHandlerProvider;

    private st.a_2<CastTransitionController> castTransitionControllerProvider;

    private st.a_2<RemoteSubtitleHandler> remoteSubtitleHandlerProvider;

    private st.a_2<RemoteQualityHandler> remoteQualityHandlerProvider;

    /**
     * Takes many of this playlist's providers plus the parent's cast event relay. getEventBus
     * returns it.
     */
    private st.a_2<PlaylistController> playlistControllerProvider;

    /**
     * Not read at playlist level. Each source passes it to SegmentDownloader,
     * SourceManifestHandler and EventStreamParser.
     */
    private st.a_2<SharedCache> sharedCacheProvider;

    /**
     * Its only reader is manifestRepositoryProvider.
     */
    private st.a_2<ManifestCache> manifestCacheProvider;

    /**
     * Its only reader is each source's SourceManifestHandler.
     */
    private st.a_2<ManifestRepository> manifestRepositoryProvider;

    /**
     * Built from the parent's system time source, context, environment and emitter. Its only
     * reader is each source's SourceLoadingObserver.
     */
    private st.a_2<PlaylistTimeTracker> playlistTimeTrackerProvider;

    /**
     * Private; only PlaylistComponentBuilder.createPlaylist creates instances. parent is assigned
     * before initialize because initialize reads parent fields throughout.
     */
    private PlaylistComponentImpl(PlayerComponentImpl parentParam, PlaylistConfig playlistConf) {
      this.parent = parentParam;

      initialize(playlistConf);

    }

    /**
     * The same ordering rule as the player level applies: each assignment may read only fields
     * assigned above it, here or in parent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PlaylistConfig playlistConf) {

      // The only vh.c_2.a call at this level, since the PlaylistConfig is a plain value rather
      // than a factory.
      this.playlistConfigProvider = vh.c_2.a(playlistConf);

      this.playlistStateProvider = vh.a_2.a(PlaylistModule_ProvidePlaylistStateFactory.create(this.parent.playerConfig, this.playlistConfigProvider));

      // Links this playlist's store to the parent's PlayerStore, forming the middle link of the
      // player, playlist and source store chain.
      this.playlistStoreProvider = vh.a_2.a(PlaylistStore_Factory.create(this.parent.playerStoreProvider, this.playlistStateProvider));

      this.sourceManagerProvider = vh.a_2.a(DefaultSourceManager_Factory.create(this.parent.eventEmitterProvider, this.playlistStoreProvider, this.playlistConfigProvider));

      // The source accessor must follow both the playlist store and the source manager, which are
      // its inputs.
      this.sourceAccessorProvider = vh.a_2.a(PlaylistSourceAccessor_Factory.create(this.playlistStoreProvider, this.sourceManagerProvider));

      this.trackSelectionCoordinatorProvider = vh.a_2.a(TrackSelectionCoordinator_Factory.create(this.parent.playerStoreProvider, this.sourceAccessorProvider));

      // ExoPlayerPreparer mixes parent providers with the source accessor and the selection
      // coordinator from the two lines above.
      this.exoPlayerPreparerProvider = vh.a_2.a(ExoPlayerPreparer_Factory.create(this.parent.eventEmitterProvider, this.parent.context, this.parent.playerConfig, this.sourceAccessorProvider, this.parent.trackSelectorProvider, this.trackSelectionCoordinatorProvider, this.parent.exoPlayerProvider));

      this.rendererSourceObserverProvider = vh.a_2.a(RendererSourceObserver_Factory.create(this.sourceAccessorProvider));

      this.playbackTimeTranslatorProvider = vh.a_2.a(PlaybackTimeTranslator_Factory.create(this.playlistStoreProvider, this.parent.exoPlayerProvider, this.parent.defaultTimeProvider, this.parent.coroutineScopeProvider, this.parent.playerConfig));

      // PlaybackController needs the renderer source observer and playback time translator
      // assigned just above.
      this.playbackControllerProvider = vh.a_2.a(PlaybackController_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider, this.rendererSourceObserverProvider, this.parent.exoPlayerProvider, this.parent.defaultTimeProvider, this.playbackTimeTranslatorProvider));

      this.seekControllerProvider = vh.a_2.a(SeekController_Factory.create(this.playlistStoreProvider, this.sourceAccessorProvider, this.parent.exoPlayerProvider));

      this.timeShiftControllerProvider = vh.a_2.a(TimeShiftController_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.playerConfig, this.parent.eventEmitterProvider));

      this.playbackSourceSelectorProvider = vh.a_2.a(PlaybackSourceSelector_Factory.create(this.playlistStoreProvider, this.sourceAccessorProvider, this.playbackControllerProvider));

      this.playbackStateObserverProvider = vh.a_2.a(PlaybackStateObserver_Factory.create(this.playlistStoreProvider));

      // LocalPlaybackService needs the source selector and state observer assigned on the two
      // lines above, plus the parent's error emitter.
      this.localPlaybackServiceProvider = vh.a_2.a(LocalPlaybackService_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider, this.parent.errorEmitterProvider, this.parent.exoPlayerProvider, this.sourceAccessorProvider, this.playbackSourceSelectorProvider, this.playbackStateObserverProvider));

      // PlaylistModule builds the local PlaybackHandler from the service above and the playback
      // controller.
      this.localPlaybackHandlerProvider = vh.a_2.a(PlaylistModule_ProvideLocalPlaybackHandlerFactory.create(this.localPlaybackServiceProvider, this.playbackControllerProvider));

      this.subtitleTrackControllerProvider = vh.a_2.a(SubtitleTrackController_Factory.create(this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.exoPlayerProvider));

      this.audioTrackControllerProvider = vh.a_2.a(AudioTrackController_Factory.create(this.parent.eventEmitterProvider, this.parent.connectivityMonitorProvider, this.sourceAccessorProvider, this.parent.playerEnvironmentProvider, this.parent.exoPlayerProvider, this.parent.trackSelectorProvider, this.parent.adaptiveTrackSelectionFactoryProvider, this.parent.handler));

      this.videoTrackControllerProvider = vh.a_2.a(VideoTrackController_Factory.create(this.parent.eventEmitterProvider, this.sourceAccessorProvider, this.parent.playerEnvironmentProvider, this.parent.exoPlayerProvider, this.parent.trackSelectorProvider, this.parent.adaptiveTrackSelectionFactoryProvider, this.parent.handler));

      this.adEventRelayProvider = vh.a_2.a(AdEventRelay_Factory.create(this.parent.eventEmitterProvider));

      this.adTagResolverProvider = vh.a_2.a(AdTagResolver_Factory.create());

      // AdScheduler needs the local playback handler, the ad event relay and the tag resolver, so
      // those lines must stay above it.
      this.adSchedulerProvider = vh.a_2.a(AdScheduler_Factory.create(this.parent.coroutineScopeProvider, this.parent.context, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider, this.playbackControllerProvider, this.localPlaybackHandlerProvider, this.adEventRelayProvider, this.parent.adPlayerFactoryProvider, this.adTagResolverProvider));

      this.adPlaybackControllerProvider = vh.a_2.a(AdPlaybackController_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.adSchedulerProvider));

      this.audioTrackSelectorProvider = vh.a_2.a(AudioTrackSelector_Factory.create(this.parent.exoPlayerProvider, this.parent.defaultTimeProvider));

      this.thumbnailControllerProvider = vh.a_2.a(ThumbnailController_Factory.create(this.playbackControllerProvider));

      this.vrSourceControllerProvider = vh.a_2.a(VrSourceController_Factory.create(this.parent.eventEmitterProvider, this.sourceAccessorProvider, this.parent.orientationSensorProvider, this.parent.vrApiProvider, this.parent.observableVrRendererProvider));

      // PlaybackTransitionHandler needs the seek, time-shift, track, ad, thumbnail and VR
      // providers and the local playback handler, so it must stay below all of them.
      this.playbackTransitionHandlerProvider = vh.a_2.a(PlaybackTransitionHandler_Factory.create(this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider, this.playbackControllerProvider, this.seekControllerProvider, this.timeShiftControllerProvider, this.localPlaybackHandlerProvider, this.subtitleTrackControllerProvider, this.audioTrackControllerProvider, this.videoTrackControllerProvider, this.adSchedulerProvider, this.adPlaybackControllerProvider, this.audioTrackSelectorProvider, this.thumbnailControllerProvider, this.vrSourceControllerProvider, this.parent.vrApiProvider, this.parent.trackSelectorProvider, this.parent.exoPlayerProvider));

      this.analyticsCollectorProvider = vh.a_2.a(AnalyticsCollector_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.licenseKeyProvider, this.parent.playerEnvironmentProvider, this.parent.sharedPreferencesProvider, this.parent.httpServiceProvider, this.parent.defaultTimeProvider));

      this.liveLatencyControllerProvider = vh.a_2.a(LiveLatencyController_Factory.create(this.playlistStoreProvider, this.parent.exoPlayerProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider));

      this.sourceReadinessCheckerProvider = vh.a_2.a(SourceReadinessChecker_Factory.create(this.playlistStoreProvider, this.parent.eventEmitterProvider, this.parent.exoPlayerProvider));

      // The cast chain is built in dependency order. The session manager and source resolver feed
      // CastPlaybackController. The source resolver and live handler feed CastMediaInfoBuilder,
      // which feeds CastMessageSender. The sender and resolver then feed CastRemotePlayer.
      this.castSessionManagerProvider = vh.a_2.a(CastSessionManager_Factory.create(this.parent.playServicesAvailabilityProvider, this.parent.coroutineScopeProvider, this.parent.eventEmitterProvider));

      this.castSourceResolverProvider = vh.a_2.a(CastSourceResolver_Factory.create(this.parent.castContextProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider));

      this.castPlaybackControllerProvider = vh.a_2.a(CastPlaybackController_Factory.create(this.parent.playerConfig, this.parent.playServicesAvailabilityProvider, this.sourceAccessorProvider, this.parent.castContextProvider, this.castSessionManagerProvider, this.castSourceResolverProvider));

      // CastLiveHandler needs liveLatencyControllerProvider, assigned earlier in this method.
      this.castLiveHandlerProvider = vh.a_2.a(CastLiveHandler_Factory.create(this.parent.eventEmitterProvider, this.liveLatencyControllerProvider));

      this.castMediaInfoBuilderProvider = vh.a_2.a(CastMediaInfoBuilder_Factory.create(this.castSourceResolverProvider, this.castLiveHandlerProvider));

      this.castMessageSenderProvider = vh.a_2.a(CastMessageSender_Factory.create(this.parent.castContextProvider, this.castMediaInfoBuilderProvider, this.parent.mainThreadEventDispatcherProvider, this.parent.eventEmitterProvider, this.parent.handler));

      this.castRemotePlayerProvider = vh.a_2.a(CastRemotePlayer_Factory.create(this.parent.castContextProvider, this.parent.handler, this.parent.eventEmitterProvider, this.sourceAccessorProvider, this.castMessageSenderProvider, this.castSourceResolverProvider));

      // The remote playback service needs the cast playback controller and cast remote player,
      // both assigned above.
      this.remotePlaybackServiceProvider = vh.a_2.a(RemotePlaybackService_Factory.create(this.playlistStoreProvider, this.sourceAccessorProvider, this.castPlaybackControllerProvider, this.parent.castContextProvider, this.castRemotePlayerProvider, this.parent.handler, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider));

      this.remotePlaybackTimeTranslatorProvider = vh.a_2.a(RemotePlaybackTimeTranslator_Factory.create(this.castRemotePlayerProvider, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider));

      // PlaylistModule builds the remote PlaybackHandler from the remote service and the remote
      // time translator.
      this.remotePlaybackHandlerProvider = vh.a_2.a(PlaylistModule_ProvideRemotePlaybackHandlerFactory.create(this.remotePlaybackServiceProvider, this.remotePlaybackTimeTranslatorProvider));

      this.remoteSeekControllerProvider = vh.a_2.a(RemoteSeekController_Factory.create(this.castRemotePlayerProvider));

      // SeekCoordinator can only be built after both the local and the remote seek controllers
      // exist.
      this.seekCoordinatorProvider = vh.a_2.a(SeekCoordinator_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.seekControllerProvider, this.remoteSeekControllerProvider));

      // The switcher needs both playback handlers and the seek coordinator.
      this.playbackHandlerSwitcherProvider = vh.a_2.a(PlaybackHandlerSwitcher_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.localPlaybackHandlerProvider, this.remotePlaybackHandlerProvider, this.seekCoordinatorProvider));

      this.playbackRateControllerProvider = vh.a_2.a(PlaybackRateController_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider, this.parent.exoPlayerProvider, this.seekCoordinatorProvider));

      // LiveTimeShifter needs both playback handlers, the ExoPlayer preparer and the cast playback
      // controller, so it comes after the remote side is wired.
      this.liveTimeShifterProvider = vh.a_2.a(LiveTimeShifter_Factory.create(this.playlistStoreProvider, this.sourceManagerProvider, this.sourceAccessorProvider, this.parent.eventEmitterProvider, this.exoPlayerPreparerProvider, this.castPlaybackControllerProvider, this.localPlaybackHandlerProvider, this.remotePlaybackHandlerProvider));

      this.rendererStateObserverProvider = vh.a_2.a(RendererStateObserver_Factory.create(this.sourceAccessorProvider, this.parent.playerStore2Provider));

      this.rendererPeriodTrackerProvider = vh.a_2.a(RendererPeriodTracker_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.rendererReadingPeriodMapProvider));

      this.metadataControllerProvider = vh.a_2.a(MetadataController_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider, this.parent.exoPlayerProvider));

      this.loadingControllerProvider = vh.a_2.a(LoadingController_Factory.create(this.playlistStoreProvider, this.sourceAccessorProvider, this.parent.exoPlayerProvider));

      this.mediaSourceControllerProvider = vh.a_2.a(MediaSourceController_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.sourceAccessorProvider, this.parent.eventEmitterProvider, this.parent.exoPlayerProvider));

      this.subtitleTrackSwitcherProvider = vh.a_2.a(SubtitleTrackSwitcher_Factory.create(this.playlistStoreProvider, this.parent.coroutineScopeProvider, this.subtitleTrackControllerProvider));

      this.trackSwitcherProvider = vh.a_2.a(TrackSwitcher_Factory.create(this.playlistStoreProvider, this.sourceAccessorProvider, this.parent.coroutineScopeProvider, this.playbackSourceSelectorProvider, this.playbackStateObserverProvider, this.playbackTimeTranslatorProvider));

      this.remoteAudioTrackControllerProvider = vh.a_2.a(RemoteAudioTrackController_Factory.create(this.castRemotePlayerProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider));

      this.remoteVideoTrackControllerProvider = vh.a_2.a(RemoteVideoTrackController_Factory.create(this.castRemotePlayerProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider));

      this.castAudioHandlerProvider = vh.a_2.a(CastAudioHandler_Factory.create(this.playlistStoreProvider, this.castRemotePlayerProvider));

      this.castSubtitleHandlerProvider = vh.a_2.a(CastSubtitleHandler_Factory.create(this.playlistStoreProvider, this.castRemotePlayerProvider));

      this.vrViewportStateProvider = vh.a_2.a(VrViewportState_Factory.create());

      this.castPlaylistHandlerProvider = vh.a_2.a(CastPlaylistHandler_Factory.create(this.playlistStoreProvider, this.parent.eventEmitterProvider));

      // RemoteSessionHandler needs the remote handlers and controllers, the cast audio and
      // subtitle handlers, the viewport state and the cast playlist handler assigned on the lines
      // above, plus the thumbnail controller.
      this.remoteSessionHandlerProvider = vh.a_2.a(RemoteSessionHandler_Factory.create(this.playlistStoreProvider, this.parent.castContextProvider, this.castRemotePlayerProvider, this.parent.eventEmitterProvider, this.parent.playerEnvironmentProvider, this.remotePlaybackTimeTranslatorProvider, this.remoteSeekControllerProvider, this.remotePlaybackHandlerProvider, this.remoteAudioTrackControllerProvider, this.remoteVideoTrackControllerProvider, this.castAudioHandlerProvider, this.castSubtitleHandlerProvider, this.thumbnailControllerProvider, this.vrViewportStateProvider, this.castPlaylistHandlerProvider, this.castLiveHandlerProvider, this.castSourceResolverProvider, this.castMessageSenderProvider));

      // CastTransitionController needs the LiveTimeShifter, PlaybackTransitionHandler and
      // RemoteSessionHandler, so it follows all three.
      this.castTransitionControllerProvider = vh.a_2.a(CastTransitionController_Factory.create(this.playlistStoreProvider, this.parent.eventEmitterProvider, this.sourceAccessorProvider, this.liveTimeShifterProvider, this.localPlaybackHandlerProvider, this.playbackTransitionHandlerProvider, this.castPlaybackControllerProvider, this.remoteSessionHandlerProvider));

      this.remoteSubtitleHandlerProvider = vh.a_2.a(RemoteSubtitleHandler_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.castRemotePlayerProvider));

      this.remoteQualityHandlerProvider = vh.a_2.a(RemoteQualityHandler_Factory.create(this.parent.coroutineScopeProvider, this.playlistStoreProvider, this.castRemotePlayerProvider));

      // Every provider PlaylistController takes must be assigned above this line; adding an input
      // means placing its assignment earlier.
      this.playlistControllerProvider = vh.a_2.a(PlaylistController_Factory.create(this.playlistConfigProvider, this.playlistStoreProvider, this.parent.eventEmitterProvider, this.sourceManagerProvider, this.sourceAccessorProvider, this.exoPlayerPreparerProvider, this.playbackTransitionHandlerProvider, this.analyticsCollectorProvider, this.liveLatencyControllerProvider, this.sourceReadinessCheckerProvider, this.playbackHandlerSwitcherProvider, this.playbackRateControllerProvider, this.liveTimeShifterProvider, this.rendererStateObserverProvider, this.rendererPeriodTrackerProvider, this.metadataControllerProvider, this.loadingControllerProvider, this.mediaSourceControllerProvider, this.subtitleTrackSwitcherProvider, this.seekCoordinatorProvider, this.trackSwitcherProvider, this.parent.castEventRelayProvider, this.castPlaybackControllerProvider, this.remoteSessionHandlerProvider, this.castTransitionControllerProvider, this.remoteSubtitleHandlerProvider, this.remoteQualityHandlerProvider));

      // Among the providers below, only the manifest cache is read at playlist level, by the
      // manifest repository. Sources read the shared cache, manifest repository and playlist time
      // tracker through their playlistComponent reference.
      this.sharedCacheProvider = vh.a_2.a(SharedCache_Factory.create());

      this.manifestCacheProvider = vh.a_2.a(ManifestCache_Factory.create());

      this.manifestRepositoryProvider = vh.a_2.a(ManifestRepository_Factory.create(this.manifestCacheProvider));

      this.playlistTimeTrackerProvider = vh.a_2.a(PlaylistTimeTracker_Factory.create(this.parent.systemTimeSourceProvider, this.parent.context, this.parent.playerEnvironmentProvider, this.parent.eventEmitterProvider));

    }

    /**
     * Returns a new SourceComponentBuilder bound to the parent player and this playlist on every
     * call.
     */
    @Override
    public SourceHolder.Factory getSourceFactory() {
      return new SourceComponentBuilder(parent, self);
    }

    /**
     * Returns the DefaultSourceManager from sourceManagerProvider, typed as SourceManager.
     */
    @Override
    public SourceManager getPlaylistStore() {
      return sourceManagerProvider.get();
    }

    /**
     * Returns the PlaylistController from playlistControllerProvider, typed as PlayerInternalApi.
     */
    @Override
    public PlayerInternalApi getEventBus() {
      return playlistControllerProvider.get();
    }

  }

  /**
   * Per-source component built from a source id and an EventSource. It reads fields of both the
   * player component and its playlist component, and exposes one BundledVideoSource through
   * sourceProvider.
   */
  public static final class SourceComponentImpl implements SourceHolder {

    private final SourceComponentImpl self = this;

    /**
     * The player component; its fields are read in initialize alongside those of
     * playlistComponent.
     */
    private final PlayerComponentImpl parent;

    /**
     * The playlist this source belongs to. initialize reads its store, source accessor, shared
     * cache, manifest repository, time tracker and cast live handler.
     */
    private final PlaylistComponentImpl playlistComponent;

    /**
     * Wraps the id given to create and is passed to many per-source components alongside
     * sourceStoreProvider.
     */
    private st.a_2<String> sourceIdProvider;

    /**
     * Built from the source id. Its only reader is sourceStoreProvider.
     */
    private st.a_2<SourceState> sourceStateProvider;

    /**
     * Bottom of the store chain, layered on the playlist store. Many per-source components take
     * it.
     */
    private st.a_2<SourceStore> sourceStoreProvider;

    /**
     * Wraps the EventSource given to create. Its only reader is sourceEmitterProvider.
     */
    private st.a_2<EventSource> eventSourceProvider;

    /**
     * Combines this source's EventSource with the player event emitter. Within this component it
     * is the only reader of the player emitter, and many per-source components take it instead.
     */
    private st.a_2<SourceEventEmitter> sourceEmitterProvider;

    /**
     * Its only reader is BundledVideoSource.
     */
    private st.a_2<SourceTimeTranslator> sourceTimeTranslatorProvider;

    /**
     * Built from the id, the source emitter, the source store and the playlist source accessor.
     * Its only reader is SourceLoader.
     */
    private st.a_2<SourceBundle> sourceBundleProvider;

    /**
     * Built from the parent environment. Its readers are the audio and video track registries.
     */
    private st.a_2<MediaSourceFactoryHolder> mediaSourceFactoryHolderProvider;

    /**
     * Built from context and the source emitter. Its readers are the track and quality registries,
     * the HLS loader, the segment downloader, the manifest and event stream handlers, the track
     * selection configurator and BundledVideoSource.
     */
    private st.a_2<SourceErrorEmitter> sourceErrorEmitterProvider;

    /**
     * Its only reader is CompositeMediaSourceFactory.
     */
    private st.a_2<SourceAudioTrackRegistry> sourceAudioTrackRegistryProvider;

    /**
     * Built with no inputs. Its only reader is the subtitle track registry.
     */
    private st.a_2<MediaItemConverter> mediaItemConverterProvider;

    /**
     * Also takes the parent's PlayerConfig. Its only reader is CompositeMediaSourceFactory.
     */
    private st.a_2<SourceSubtitleTrackRegistry> sourceSubtitleTrackRegistryProvider;

    /**
     * Its only reader is SourceQualityRegistry, which must therefore come after it.
     */
    private st.a_2<SourceVideoTrackRegistry> sourceVideoTrackRegistryProvider;

    /**
     * Built with no inputs. Its readers are SourceQualityRegistry, ClippingHandler and
     * BundledVideoSource.
     */
    private st.a_2<QualityCache> qualityCacheProvider;

    /**
     * Its only reader is CompositeMediaSourceFactory.
     */
    private st.a_2<SourceQualityRegistry> sourceQualityRegistryProvider;

    /**
     * Combines the audio, subtitle and quality registries with the source store, the parent track
     * selector and the ExoPlayer provider. Its readers are SourceLoader and
     * MediaSourceStateUpdater.
     */
    private st.a_2<CompositeMediaSourceFactory> compositeMediaSourceFactoryProvider;

    /**
     * Built from the parent environment. Its readers are SourceRendererTracker,
     * RenderersConfigurator and BundledVideoSource.
     */
    private st.a_2<LoadPolicy> loadPolicyProvider;

    /**
     * Its only reader is SourceRendererController.
     */
    private st.a_2<SourceRendererTracker> sourceRendererTrackerProvider;

    /**
     * Also takes the parent's Play Services availability provider. Its only reader is
     * SourceLoader.
     */
    private st.a_2<SourceRendererController> sourceRendererControllerProvider;

    /**
     * Its only reader is SourceLoader.
     */
    private st.a_2<ClippingHandler> clippingHandlerProvider;

    /**
     * Its readers are MediaSourcePreparer and BundledVideoSource.
     */
    private st.a_2<SourceLoader> sourceLoaderProvider;

    /**
     * Built with no inputs. Its only reader is SourceManifestHandler.
     */
    private st.a_2<ManifestParserRegistry> manifestParserRegistryProvider;

    /**
     * Built from the parent asset manager and coroutine scope. Its readers are HlsManifestLoader
     * and SegmentDownloader.
     */
    private st.a_2<ManifestLoader> manifestLoaderProvider;

    /**
     * Built by SourceModule with no inputs. Its only reader is HlsPlaylistParser.
     */
    private st.a_2<m6.h_2> playlistParserProvider;

    /**
     * Its only reader is HlsManifestLoader.
     */
    private st.a_2<HlsPlaylistParser> hlsPlaylistParserProvider;

    /**
     * Its only reader is SourceManifestHandler.
     */
    private st.a_2<HlsManifestLoader> hlsManifestLoaderProvider;

    /**
     * Also takes the playlist's shared cache. Its only reader is SourceManifestHandler.
     */
    private st.a_2<SegmentDownloader> segmentDownloaderProvider;

    /**
     * Built by SourceModule with no inputs. Its readers are SourceDrmSessionManager and
     * RenderersConfigurator.
     */
    private st.a_2<com.google.android.exoplayer2.source.dash.b_2> dashFactoryProvider;

    /**
     * Its only reader is SourceManifestHandler.
     */
    private st.a_2<SourceDrmSessionManager> sourceDrmSessionManagerProvider;

    /**
     * Its only reader is BundledVideoSource.
     */
    private st.a_2<SourceManifestHandler> sourceManifestHandlerProvider;

    /**
     * Goes to MetadataStreamHandler and into the composite queue.
     */
    private st.a_2<EventQueue<MetadataEvent>> streamMetadataQueueProvider;

    /**
     * Goes to EventStreamHandler and into the composite queue.
     */
    private st.a_2<EventQueue<MetadataEvent>> eventStreamQueueProvider;

    /**
     * Goes to MetadataTrackHandler and into the composite queue.
     */
    private st.a_2<EventQueue<MetadataEvent>> trackMetadataQueueProvider;

    /**
     * Built from the three queues above. Its only reader is BundledVideoSource.
     */
    private st.a_2<CompositeEventQueue<MetadataEvent>> compositeMetadataQueueProvider;

    /**
     * Takes the parent's context, environment and load control. Its only reader is
     * MediaSourcePreparer.
     */
    private st.a_2<LoadControlConfigurator> loadControlConfiguratorProvider;

    /**
     * Takes the parent's DRM session manager cache with the load policy, the factory from
     * dashFactoryProvider and the source emitter. Its only reader is MediaSourcePreparer.
     */
    private st.a_2<RenderersConfigurator> renderersConfiguratorProvider;

    /**
     * Its only reader is MediaSourcePreparer.
     */
    private st.a_2<TrackSelectionConfigurator> trackSelectionConfiguratorProvider;

    /**
     * Its readers are MediaSourcePreparer and BundledVideoSource.
     */
    private st.a_2<MediaSourceErrorHandler> mediaSourceErrorHandlerProvider;

    /**
     * Its only reader is BundledVideoSource.
     */
    private st.a_2<MediaSourcePreparer> mediaSourcePreparerProvider;

    private st.a_2<SourceAudioObserver> sourceAudioObserverProvider;

    private st.a_2<MetadataTrackHandler> metadataTrackHandlerProvider;

    private st.a_2<MetadataStreamHandler> metadataStreamHandlerProvider;

    /**
     * The event stream chain runs in order: this parser, built on the playlist's shared cache, and
     * the decoder feed the reader, and the reader feeds EventStreamHandler.
     */
    private st.a_2<EventStreamParser> eventStreamParserProvider;

    private st.a_2<EventStreamDecoder> eventStreamDecoderProvider;

    private st.a_2<EventStreamReader> eventStreamReaderProvider;

    private st.a_2<EventStreamHandler> eventStreamHandlerProvider;

    private st.a_2<SourceSeekHandler> sourceSeekHandlerProvider;

    private st.a_2<SourceTimeTracker> sourceTimeTrackerProvider;

    private st.a_2<SourceLoadingObserver> sourceLoadingObserverProvider;

    /**
     * Built on the parent's reading period map. Its only reader is SourceRendererObserver.
     */
    private st.a_2<SourceReadingPeriodTracker> sourceReadingPeriodTrackerProvider;

    private st.a_2<SourceRendererObserver> sourceRendererObserverProvider;

    private st.a_2<MediaSourceObserver> mediaSourceObserverProvider;

    private st.a_2<MediaSourceStateUpdater> mediaSourceStateUpdaterProvider;

    private st.a_2<AudioTrackTranslator> audioTrackTranslatorProvider;

    private st.a_2<SourceSubtitleObserver> sourceSubtitleObserverProvider;

    private st.a_2<SubtitleTrackTranslator> subtitleTrackTranslatorProvider;

    private st.a_2<SubtitleCueHandler> subtitleCueHandlerProvider;

    private st.a_2<SourceQualityObserver> sourceQualityObserverProvider;

    private st.a_2<QualityChangeTracker> qualityChangeTrackerProvider;

    private st.a_2<QualityTranslator> qualityTranslatorProvider;

    private st.a_2<VideoTrackTranslator> videoTrackTranslatorProvider;

    /**
     * End product of this component. It takes the per-source handlers, observers and translators,
     * the ExoPlayer provider and the playlist's CastLiveHandler, and sourceProvider returns it.
     */
    private st.a_2<BundledVideoSource> bundledVideoSourceProvider;

    /**
     * Private; only SourceComponentBuilder.create creates instances. Both parent references are
     * set before initialize, which reads fields of each.
     */
    private SourceComponentImpl(PlayerComponentImpl parentParam, PlaylistComponentImpl playlistComponentParam, String sourceIdParam, EventSource sourceEventSource) {
      this.parent = parentParam;
      this.playlistComponent = playlistComponentParam;

      initialize(sourceIdParam, sourceEventSource);

    }

    /**
     * As at the other levels, each assignment may read only fields assigned above it, here or in
     * parent or playlistComponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final String sourceIdParam, final EventSource sourceEventSource) {

      // The id and the EventSource are the two plain values wrapped with vh.c_2.a. The EventSource
      // is wrapped later, just before its only reader.
      this.sourceIdProvider = vh.c_2.a(sourceIdParam);

      this.sourceStateProvider = vh.a_2.a(SourceState_Factory.create(this.sourceIdProvider));

      // Links this source to its playlist's store, the lowest link of the store chain.
      this.sourceStoreProvider = vh.a_2.a(SourceStore_Factory.create(this.playlistComponent.playlistStoreProvider, this.sourceStateProvider));

      // Must be assigned before the source emitter on the next line, which is its only reader.
      this.eventSourceProvider = vh.c_2.a(sourceEventSource);

      this.sourceEmitterProvider = vh.a_2.a(SourceModule_ProvideSourceEventEmitterFactory.create(this.eventSourceProvider, this.parent.eventEmitterProvider));

      this.sourceTimeTranslatorProvider = vh.a_2.a(SourceTimeTranslator_Factory.create(this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider));

      // SourceBundle needs the source emitter and source store from above, plus the playlist's
      // source accessor.
      this.sourceBundleProvider = vh.a_2.a(SourceBundle_Factory.create(this.sourceIdProvider, this.sourceEmitterProvider, this.sourceStoreProvider, this.playlistComponent.sourceAccessorProvider));

      this.mediaSourceFactoryHolderProvider = vh.a_2.a(MediaSourceFactoryHolder_Factory.create(this.parent.playerEnvironmentProvider));

      this.sourceErrorEmitterProvider = vh.a_2.a(SourceErrorEmitter_Factory.create(this.parent.context, this.sourceEmitterProvider));

      // The audio registry needs the factory holder and the source error emitter, both assigned
      // just above.
      this.sourceAudioTrackRegistryProvider = vh.a_2.a(SourceAudioTrackRegistry_Factory.create(this.sourceIdProvider, this.playlistComponent.sourceAccessorProvider, this.mediaSourceFactoryHolderProvider, this.sourceErrorEmitterProvider));

      this.mediaItemConverterProvider = vh.a_2.a(MediaItemConverter_Factory.create());

      this.sourceSubtitleTrackRegistryProvider = vh.a_2.a(SourceSubtitleTrackRegistry_Factory.create(this.parent.playerConfig, this.sourceIdProvider, this.playlistComponent.sourceAccessorProvider, this.mediaItemConverterProvider));

      this.sourceVideoTrackRegistryProvider = vh.a_2.a(SourceVideoTrackRegistry_Factory.create(this.sourceIdProvider, this.playlistComponent.sourceAccessorProvider, this.mediaSourceFactoryHolderProvider, this.sourceErrorEmitterProvider));

      this.qualityCacheProvider = vh.a_2.a(QualityCache_Factory.create());

      // The quality registry needs the video registry and the quality cache, so both precede it.
      this.sourceQualityRegistryProvider = vh.a_2.a(SourceQualityRegistry_Factory.create(this.sourceIdProvider, this.playlistComponent.sourceAccessorProvider, this.sourceVideoTrackRegistryProvider, this.sourceErrorEmitterProvider, this.qualityCacheProvider));

      // All three registries are assigned above, as CompositeMediaSourceFactory requires.
      this.compositeMediaSourceFactoryProvider = vh.a_2.a(CompositeMediaSourceFactory_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.sourceAudioTrackRegistryProvider, this.sourceSubtitleTrackRegistryProvider, this.sourceQualityRegistryProvider, this.parent.trackSelectorProvider, this.parent.exoPlayerProvider));

      this.loadPolicyProvider = vh.a_2.a(LoadPolicy_Factory.create(this.parent.playerEnvironmentProvider));

      this.sourceRendererTrackerProvider = vh.a_2.a(SourceRendererTracker_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.loadPolicyProvider));

      this.sourceRendererControllerProvider = vh.a_2.a(SourceRendererController_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.parent.coroutineScopeProvider, this.sourceRendererTrackerProvider, this.parent.exoPlayerProvider, this.sourceEmitterProvider, this.parent.playServicesAvailabilityProvider));

      this.clippingHandlerProvider = vh.a_2.a(ClippingHandler_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.qualityCacheProvider));

      // SourceLoader needs the bundle, composite factory, renderer controller and clipping
      // handler, so it must follow all four.
      this.sourceLoaderProvider = vh.a_2.a(SourceLoader_Factory.create(this.sourceIdProvider, this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.parent.exoPlayerProvider, this.sourceBundleProvider, this.compositeMediaSourceFactoryProvider, this.sourceRendererControllerProvider, this.clippingHandlerProvider));

      this.manifestParserRegistryProvider = vh.a_2.a(ManifestParserRegistry_Factory.create());

      this.manifestLoaderProvider = vh.a_2.a(ManifestLoader_Factory.create(this.parent.assetManagerProvider, this.parent.coroutineScopeProvider));

      this.playlistParserProvider = vh.a_2.a(SourceModule_ProvidePlaylistParserFactory.create());

      this.hlsPlaylistParserProvider = vh.a_2.a(HlsPlaylistParser_Factory.create(this.playlistParserProvider));

      // The HLS loader needs the manifest loader and the HLS parser, both assigned just above.
      this.hlsManifestLoaderProvider = vh.a_2.a(HlsManifestLoader_Factory.create(this.manifestLoaderProvider, this.hlsPlaylistParserProvider, this.sourceErrorEmitterProvider));

      // Sources of the same playlist reach the shared cache through the same playlistComponent
      // field.
      this.segmentDownloaderProvider = vh.a_2.a(SegmentDownloader_Factory.create(this.parent.coroutineScopeProvider, this.manifestLoaderProvider, this.sourceErrorEmitterProvider, this.playlistComponent.sharedCacheProvider));

      this.dashFactoryProvider = vh.a_2.a(SourceModule_ProvideDashFactoryFactory.create());

      this.sourceDrmSessionManagerProvider = vh.a_2.a(SourceDrmSessionManager_Factory.create(this.dashFactoryProvider));

      // The manifest handler reads the playlist's manifest repository and shared cache, so sources
      // of one playlist reach those through shared playlist fields. Its per-source inputs are all
      // assigned above.
      this.sourceManifestHandlerProvider = vh.a_2.a(SourceManifestHandler_Factory.create(this.sourceIdProvider, this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider, this.playlistComponent.sourceAccessorProvider, this.parent.playerConfig, this.parent.exoPlayerProvider, this.parent.connectivityMonitorProvider, this.sourceErrorEmitterProvider, this.manifestParserRegistryProvider, this.hlsManifestLoaderProvider, this.segmentDownloaderProvider, this.playlistComponent.manifestRepositoryProvider, this.playlistComponent.sharedCacheProvider, this.sourceDrmSessionManagerProvider));

      // The three queues share the type EventQueue<MetadataEvent>, so a swapped argument would
      // still compile. The stream queue goes to MetadataStreamHandler, the event stream queue to
      // EventStreamHandler, and the track queue to MetadataTrackHandler.
      this.streamMetadataQueueProvider = vh.a_2.a(SourceModule_ProvideStreamMetadataQueueFactory.create());

      this.eventStreamQueueProvider = vh.a_2.a(SourceModule_ProvideEventStreamQueueFactory.create());

      this.trackMetadataQueueProvider = vh.a_2.a(SourceModule_ProvideTrackMetadataQueueFactory.create());

      // The composite takes the queues in the order stream, event stream, track; swapping two
      // would still compile.
      this.compositeMetadataQueueProvider = vh.a_2.a(SourceModule_ProvideCompositeMetadataQueueFactory.create(this.streamMetadataQueueProvider, this.eventStreamQueueProvider, this.trackMetadataQueueProvider));

      this.loadControlConfiguratorProvider = vh.a_2.a(LoadControlConfigurator_Factory.create(this.parent.context, this.parent.playerEnvironmentProvider, this.parent.loadControlProvider));

      this.renderersConfiguratorProvider = vh.a_2.a(RenderersConfigurator_Factory.create(this.parent.playerEnvironmentProvider, this.parent.drmSessionManagerCacheProvider, this.loadPolicyProvider, this.dashFactoryProvider, this.sourceEmitterProvider));

      this.trackSelectionConfiguratorProvider = vh.a_2.a(TrackSelectionConfigurator_Factory.create(this.sourceErrorEmitterProvider, this.parent.exoPlayerProvider));

      this.mediaSourceErrorHandlerProvider = vh.a_2.a(MediaSourceErrorHandler_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.sourceEmitterProvider));

      // MediaSourcePreparer needs the source loader, the three configurators and the error
      // handler, so all of them are assigned above.
      this.mediaSourcePreparerProvider = vh.a_2.a(MediaSourcePreparer_Factory.create(this.sourceIdProvider, this.parent.playerConfig, this.parent.handler, this.playlistComponent.sourceAccessorProvider, this.sourceLoaderProvider, this.loadControlConfiguratorProvider, this.renderersConfiguratorProvider, this.trackSelectionConfiguratorProvider, this.mediaSourceErrorHandlerProvider));

      this.sourceAudioObserverProvider = vh.a_2.a(SourceAudioObserver_Factory.create(this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider));

      // Receives the track metadata queue, not the stream one.
      this.metadataTrackHandlerProvider = vh.a_2.a(MetadataTrackHandler_Factory.create(this.parent.coroutineScopeProvider, this.sourceIdProvider, this.sourceStoreProvider, this.sourceEmitterProvider, this.parent.exoPlayerProvider, this.trackMetadataQueueProvider));

      // Receives the stream metadata queue, not the track one.
      this.metadataStreamHandlerProvider = vh.a_2.a(MetadataStreamHandler_Factory.create(this.sourceIdProvider, this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider, this.parent.exoPlayerProvider, this.streamMetadataQueueProvider));

      this.eventStreamParserProvider = vh.a_2.a(EventStreamParser_Factory.create(this.playlistComponent.sharedCacheProvider));

      this.eventStreamDecoderProvider = vh.a_2.a(EventStreamDecoder_Factory.create());

      this.eventStreamReaderProvider = vh.a_2.a(EventStreamReader_Factory.create(this.eventStreamParserProvider, this.eventStreamDecoderProvider));

      // Receives the event stream queue and the reader built on the line above.
      this.eventStreamHandlerProvider = vh.a_2.a(EventStreamHandler_Factory.create(this.sourceIdProvider, this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider, this.parent.exoPlayerProvider, this.eventStreamQueueProvider, this.eventStreamReaderProvider, this.sourceErrorEmitterProvider));

      this.sourceSeekHandlerProvider = vh.a_2.a(SourceSeekHandler_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.parent.exoPlayerProvider));

      this.sourceTimeTrackerProvider = vh.a_2.a(SourceTimeTracker_Factory.create(this.sourceIdProvider, this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider, this.parent.exoPlayerProvider));

      // The loading observer reads the playlist store, accessor and time tracker in addition to
      // per-source providers.
      this.sourceLoadingObserverProvider = vh.a_2.a(SourceLoadingObserver_Factory.create(this.sourceIdProvider, this.parent.playerConfig, this.playlistComponent.playlistStoreProvider, this.playlistComponent.sourceAccessorProvider, this.playlistComponent.playlistTimeTrackerProvider, this.sourceEmitterProvider));

      this.sourceReadingPeriodTrackerProvider = vh.a_2.a(SourceReadingPeriodTracker_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.parent.rendererReadingPeriodMapProvider));

      // Needs the reading period tracker from the previous line.
      this.sourceRendererObserverProvider = vh.a_2.a(SourceRendererObserver_Factory.create(this.sourceStoreProvider, this.sourceReadingPeriodTrackerProvider));

      this.mediaSourceObserverProvider = vh.a_2.a(MediaSourceObserver_Factory.create(this.sourceIdProvider, this.sourceStoreProvider));

      // Reuses the composite media source factory that SourceLoader also takes.
      this.mediaSourceStateUpdaterProvider = vh.a_2.a(MediaSourceStateUpdater_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.compositeMediaSourceFactoryProvider, this.parent.exoPlayerProvider));

      this.audioTrackTranslatorProvider = vh.a_2.a(AudioTrackTranslator_Factory.create(this.sourceStoreProvider, this.sourceEmitterProvider, this.parent.trackSelectorProvider, this.parent.coroutineScopeProvider));

      this.sourceSubtitleObserverProvider = vh.a_2.a(SourceSubtitleObserver_Factory.create(this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider));

      this.subtitleTrackTranslatorProvider = vh.a_2.a(SubtitleTrackTranslator_Factory.create(this.sourceStoreProvider, this.sourceEmitterProvider, this.parent.trackSelectorProvider, this.parent.coroutineScopeProvider));

      this.subtitleCueHandlerProvider = vh.a_2.a(SubtitleCueHandler_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.parent.coroutineScopeProvider));

      this.sourceQualityObserverProvider = vh.a_2.a(SourceQualityObserver_Factory.create(this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider));

      this.qualityChangeTrackerProvider = vh.a_2.a(QualityChangeTracker_Factory.create(this.parent.coroutineScopeProvider, this.sourceStoreProvider, this.sourceEmitterProvider));

      this.qualityTranslatorProvider = vh.a_2.a(QualityTranslator_Factory.create(this.sourceStoreProvider, this.parent.trackSelectorProvider, this.parent.coroutineScopeProvider));

      this.videoTrackTranslatorProvider = vh.a_2.a(VideoTrackTranslator_Factory.create(this.sourceIdProvider, this.sourceStoreProvider, this.parent.coroutineScopeProvider));

      // The last assignment, because BundledVideoSource takes many per-source providers plus the
      // playlist's CastLiveHandler; any provider added to its arguments must be assigned above.
      this.bundledVideoSourceProvider = vh.a_2.a(BundledVideoSource_Factory.create(this.parent.exoPlayerProvider, this.sourceStoreProvider, this.playlistComponent.castLiveHandlerProvider, this.sourceTimeTranslatorProvider, this.sourceLoaderProvider, this.sourceManifestHandlerProvider, this.compositeMetadataQueueProvider, this.mediaSourcePreparerProvider, this.sourceAudioObserverProvider, this.metadataTrackHandlerProvider, this.metadataStreamHandlerProvider, this.eventStreamHandlerProvider, this.sourceSeekHandlerProvider, this.sourceTimeTrackerProvider, this.sourceLoadingObserverProvider, this.loadPolicyProvider, this.sourceRendererObserverProvider, this.mediaSourceErrorHandlerProvider, this.mediaSourceObserverProvider, this.mediaSourceStateUpdaterProvider, this.audioTrackTranslatorProvider, this.sourceSubtitleObserverProvider, this.subtitleTrackTranslatorProvider, this.subtitleCueHandlerProvider, this.qualityCacheProvider, this.sourceQualityObserverProvider, this.qualityChangeTrackerProvider, this.qualityTranslatorProvider, this.videoTrackTranslatorProvider, this.sourceErrorEmitterProvider));

    }

    /**
     * Returns what bundledVideoSourceProvider yields for this source.
     */
    @Override
    public BundledVideoSource sourceProvider() {
      return bundledVideoSourceProvider.get();
    }

  }

  /**
   * Binds one player and playlist pair. Each create call builds a new SourceComponentImpl on those
   * same parents, so one playlist can host many sources.
   */
  public static final class SourceComponentBuilder implements SourceHolder.Factory {

    private final PlayerComponentImpl parent;

    private final PlaylistComponentImpl playlistComponent;

    /**
     * Private; only PlaylistComponentImpl.getSourceFactory calls it.
     */
    private SourceComponentBuilder(PlayerComponentImpl parentParam, PlaylistComponentImpl playlistComponentParam) {

      this.parent = parentParam;
      this.playlistComponent = playlistComponentParam;

    }

    /**
     * Passes sourceId and eventSource to vh.d_2.b, then builds the source graph. The builder
     * caches nothing, so two calls with the same id produce two separate components.
     */
    @Override
    public SourceHolder create(String sourceId, EventSource eventSource) {
      vh.d_2.b(sourceId);
      vh.d_2.b(eventSource);

      return new SourceComponentImpl(parent, playlistComponent, sourceId, eventSource);
    }

  }

  /**
   * Holds only the player component. Each createPlaylist call builds a new PlaylistComponentImpl
   * on it.
   */
  public static final class PlaylistComponentBuilder implements Playlist.Factory {

    private final PlayerComponentImpl parent;

    /**
     * Private; only PlayerComponentImpl.getPlaylistFactory calls it.
     */
    private PlaylistComponentBuilder(PlayerComponentImpl parentParam) {

      this.parent = parentParam;

    }

    /**
     * Passes playlistConfig to vh.d_2.b, then builds a playlist graph on the stored parent;
     * nothing is cached between calls.
     */
    @Override
    public Playlist createPlaylist(PlaylistConfig playlistConfig) {
      vh.d_2.b(playlistConfig);

      return new PlaylistComponentImpl(parent, playlistConfig);
    }

  }

  /**
   * The builder returned by playerBuilder; it has no fields.
   */
  public static final class PlayerComponentBuilder implements BasePlayer.Factory {

    private PlayerComponentBuilder() {}

    /**
     * Passes each of the three arguments to vh.d_2.b, then builds a player component with new
     * AndroidModule and ComponentModule instances. Each call therefore yields a separate graph
     * with its own module objects.
     */
    @Override
    public BasePlayer createPlayer(Context context, PlayerConfig playerConfig, LicenseKey licenseKey) {
      vh.d_2.b(context);
      vh.d_2.b(playerConfig);
      vh.d_2.b(licenseKey);

      return new PlayerComponentImpl(new AndroidModule(), new ComponentModule(), context, playerConfig, licenseKey);
    }

  }

}
