/*
 * Builds PlayerImpl instances from eighteen held st.a_2 values. The constructor and the
 * st.a_2-typed static create only store these values. Each get() call reads every one of them in
 * field order and passes the results to the plain-typed static create, which calls the PlayerImpl
 * constructor. Nothing is resolved before get() runs, so the factory can be set up before any of
 * the eighteen inputs exist. The two create overloads share a name and differ only in parameter
 * types: one returns a factory and the other returns a product.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.audio2.AudioQualityProvider;
import com.bitmovin.player.ads2.AdVolumeController;
import com.bitmovin.player.ads2.AdvertisingService;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.quality.FrameRateProvider;
import com.bitmovin.player.quality.PlaybackQualityProvider;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.subtitle2.SubtitleDefaults;
import com.bitmovin.player.time.LivePlaybackInfo;
import com.bitmovin.player.time.LowLatencyController;
import com.bitmovin.player.time.TimeChangedEventEmittingService;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.bitmovin.player.vr.VrComponent;

/**
 * The type argument of vh.b_2 is PlayerImpl, the type that the get() override below returns.
 */
public final class PlayerApiFactory implements vh.b_2<PlayerImpl> {
    /**
     * Fields pair with constructor arguments by position and type, not by name: network keeps
     * store, clock keeps eventEmitter and analytics keeps environment. Go by types and positions
     * when editing.
     */
    private final st.a_2<PlaybackStateStore> network;
    private final st.a_2<PlayerEventEmitter> clock;
    private final st.a_2<PlayerEnvironment> analytics;
    private final st.a_2<LowLatencyController> manifest;
    private final st.a_2<LivePlaybackInfo> quality;
    private final st.a_2<TimeChangedEventEmittingService> adaptation;
    private final st.a_2<PlaybackService> timeline;
    private final st.a_2<SubtitleDefaults> buffer;
    private final st.a_2<PlaybackQualityProvider> metadata;
    private final st.a_2<AudioQualityProvider> drm;
    private final st.a_2<AdvertisingService> ads;
    private final st.a_2<AdVolumeController> subtitles;
    private final st.a_2<FrameRateProvider> renderer;
    private final st.a_2<LowLatencyApi> lowLatency;
    private final st.a_2<VrComponent> thumbnails;
    private final st.a_2<VrApi> vr;
    private final st.a_2<BitmovinTrackSelector> logger;
    private final st.a_2<PlayerEngine> sessionConfig;

    /**
     * Only assigns the arguments. It neither calls get() on them nor checks for null, so a null
     * argument surfaces as a NullPointerException only when get() reads that field.
     */
    public PlayerApiFactory(st.a_2<PlaybackStateStore> store, st.a_2<PlayerEventEmitter> eventEmitter, st.a_2<PlayerEnvironment> environment, st.a_2<LowLatencyController> lowLatencyController, st.a_2<LivePlaybackInfo> livePlaybackInfo, st.a_2<TimeChangedEventEmittingService> timeChangedService, st.a_2<PlaybackService> playbackService, st.a_2<SubtitleDefaults> subtitleDefaults, st.a_2<PlaybackQualityProvider> playbackQualityProvider, st.a_2<AudioQualityProvider> audioQualityProvider, st.a_2<AdvertisingService> advertisingService, st.a_2<AdVolumeController> adVolumeController, st.a_2<FrameRateProvider> frameRateProvider, st.a_2<LowLatencyApi> lowLatencyApi, st.a_2<VrComponent> vrComponent, st.a_2<VrApi> vrApi, st.a_2<BitmovinTrackSelector> trackSelector, st.a_2<PlayerEngine> playerEngine) {
        this.network = store;
        this.clock = eventEmitter;
        this.analytics = environment;
        this.manifest = lowLatencyController;
        this.quality = livePlaybackInfo;
        this.adaptation = timeChangedService;
        this.timeline = playbackService;
        this.buffer = subtitleDefaults;
        this.metadata = playbackQualityProvider;
        this.drm = audioQualityProvider;
        this.ads = advertisingService;
        this.subtitles = adVolumeController;
        this.renderer = frameRateProvider;
        this.lowLatency = lowLatencyApi;
        this.thumbnails = vrComponent;
        this.vr = vrApi;
        this.logger = trackSelector;
        this.sessionConfig = playerEngine;
    }

    @Override
    public PlayerImpl get() {
        // Arguments are evaluated left to right, so network.get() runs first and
        // sessionConfig.get() runs last. If one of them throws, the calls before it have already
        // run and no PlayerImpl is built. The order must match the parameters of the plain create
        // overload: for example, the thirteenth value, renderer.get(), lands in frameRateProvider.
        return create(this.network.get(), this.clock.get(), this.analytics.get(), this.manifest.get(), this.quality.get(), this.adaptation.get(), this.timeline.get(), this.buffer.get(), this.metadata.get(), this.drm.get(), this.ads.get(), this.subtitles.get(), this.renderer.get(), this.lowLatency.get(), this.thumbnails.get(), this.vr.get(), this.logger.get(), this.sessionConfig.get());
    }

    /**
     * Equivalent to calling the constructor. Each call returns a new factory holding the eighteen
     * given references in the same order.
     */
    public static PlayerApiFactory create(st.a_2<PlaybackStateStore> store, st.a_2<PlayerEventEmitter> eventEmitter, st.a_2<PlayerEnvironment> environment, st.a_2<LowLatencyController> lowLatencyController, st.a_2<LivePlaybackInfo> livePlaybackInfo, st.a_2<TimeChangedEventEmittingService> timeChangedService, st.a_2<PlaybackService> playbackService, st.a_2<SubtitleDefaults> subtitleDefaults, st.a_2<PlaybackQualityProvider> playbackQualityProvider, st.a_2<AudioQualityProvider> audioQualityProvider, st.a_2<AdvertisingService> advertisingService, st.a_2<AdVolumeController> adVolumeController, st.a_2<FrameRateProvider> frameRateProvider, st.a_2<LowLatencyApi> lowLatencyApi, st.a_2<VrComponent> vrComponent, st.a_2<VrApi> vrApi, st.a_2<BitmovinTrackSelector> trackSelector, st.a_2<PlayerEngine> playerEngine) {
        return new PlayerApiFactory(store, eventEmitter, environment, lowLatencyController, livePlaybackInfo, timeChangedService, playbackService, subtitleDefaults, playbackQualityProvider, audioQualityProvider, advertisingService, adVolumeController, frameRateProvider, lowLatencyApi, vrComponent, vrApi, trackSelector, playerEngine);
    }

    /**
     * Chosen by overload resolution when the arguments are resolved values rather than st.a_2
     * holders. Each call constructs a fresh PlayerImpl and passes the arguments through in the
     * same order.
     */
    public static PlayerImpl create(PlaybackStateStore store, PlayerEventEmitter eventEmitter, PlayerEnvironment environment, LowLatencyController lowLatencyController, LivePlaybackInfo livePlaybackInfo, TimeChangedEventEmittingService timeChangedService, PlaybackService playbackService, SubtitleDefaults subtitleDefaults, PlaybackQualityProvider playbackQualityProvider, AudioQualityProvider audioQualityProvider, AdvertisingService advertisingService, AdVolumeController adVolumeController, FrameRateProvider frameRateProvider, LowLatencyApi lowLatencyApi, VrComponent vrComponent, VrApi vrApi, BitmovinTrackSelector trackSelector, PlayerEngine playerEngine) {
        return new PlayerImpl(store, eventEmitter, environment, lowLatencyController, livePlaybackInfo, timeChangedService, playbackService, subtitleDefaults, playbackQualityProvider, audioQualityProvider, advertisingService, adVolumeController, frameRateProvider, lowLatencyApi, vrComponent, vrApi, trackSelector, playerEngine);
    }
}
