/*
 * Builds a CastPlayerAdapter from eighteen dependencies, each obtained by calling get() on one of
 * the st.a_2 values held in the fields. The constructor and the static create only store those
 * values, and nothing is fetched until get() runs. get() fetches all eighteen in field order and
 * hands them to newInstance, which passes them straight into the CastPlayerAdapter constructor.
 * newInstance can also be called directly with objects already in hand, which skips the fields
 * entirely. Arguments travel purely by position, and the field and parameter names do not follow
 * the types they carry, so the type in each slot is what ties it to the adapter's constructor.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.cast.CastAvailableTracksForwarder;
import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.cast.CastPlayerController;
import com.bitmovin.player.cast.CastPlayerStateForwarder;
import com.bitmovin.player.cast.CastQueueInserter;
import com.bitmovin.player.cast.CastSessionListener;
import com.bitmovin.player.cast.CastSourceMapper;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.time.LivePlaybackInfo;
import com.bitmovin.player.time.LowLatencyController;
import com.bitmovin.player.quality.PlaybackQualityProvider;
import com.bitmovin.player.audio2.AudioQualityProvider;
import com.google.android.gms.cast.framework.CastContext;

/**
 * Of all the members, only the override of get() reads the stored fields; the constructor writes
 * them and the two static methods never touch them.
 */
public final class PlayerCoreFactory2 implements vh.b_2<CastPlayerAdapter> {
    /**
     * Yields a PlaybackStateStore despite its name; it is the first value fetched and the first
     * argument passed, and every field keeps the same slot in the constructor, get(), create and
     * newInstance.
     */
    private final st.a_2<PlaybackStateStore> connectorProvider;

    private final st.a_2<CastContext> castContextProvider;

    private final st.a_2<CastPlayer2> coreProvider;

    private final st.a_2<PlayerEventEmitter> timelineProvider;

    private final st.a_2<PlayerEnvironment> contextProvider;

    private final st.a_2<LowLatencyController> analyticsProvider;

    private final st.a_2<LivePlaybackInfo> adProvider;

    /**
     * Yields a PlaybackService, the eighth argument to the adapter.
     */
    private final st.a_2<PlaybackService> drmProvider;

    private final st.a_2<PlaybackQualityProvider> renderProvider;

    private final st.a_2<AudioQualityProvider> trackProvider;

    private final st.a_2<CastAvailableTracksForwarder> cacheProvider;

    private final st.a_2<CastPlayerStateForwarder> loaderProvider;

    private final st.a_2<LowLatencyApi> lowLatencyApiProvider;

    private final st.a_2<VrApi> vrApiProvider;

    private final st.a_2<CastSessionListener> qualityProvider;

    private final st.a_2<CastQueueInserter> thumbnailProvider;

    private final st.a_2<CastSourceMapper> subtitleProvider;

    private final st.a_2<CastPlayerController> heartbeatProvider;

    /**
     * Stores the eighteen values without calling get() on any of them, so building the factory
     * creates no dependencies; nothing is checked for null here, so a null only shows up once
     * get() dereferences it.
     */
    public PlayerCoreFactory2(st.a_2<PlaybackStateStore> connectorProvider,
            st.a_2<CastContext> castContextProvider, st.a_2<CastPlayer2> coreProvider,
            st.a_2<PlayerEventEmitter> timelineProvider, st.a_2<PlayerEnvironment> contextProvider,
            st.a_2<LowLatencyController> analyticsProvider, st.a_2<LivePlaybackInfo> adProvider,
            st.a_2<PlaybackService> drmProvider, st.a_2<PlaybackQualityProvider> renderProvider,
            st.a_2<AudioQualityProvider> trackProvider,
            st.a_2<CastAvailableTracksForwarder> cacheProvider,
            st.a_2<CastPlayerStateForwarder> loaderProvider,
            st.a_2<LowLatencyApi> lowLatencyApiProvider, st.a_2<VrApi> vrApiProvider,
            st.a_2<CastSessionListener> qualityProvider,
            st.a_2<CastQueueInserter> thumbnailProvider,
            st.a_2<CastSourceMapper> subtitleProvider,
            st.a_2<CastPlayerController> heartbeatProvider) {
        this.connectorProvider = connectorProvider;
        this.castContextProvider = castContextProvider;
        this.coreProvider = coreProvider;
        this.timelineProvider = timelineProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.adProvider = adProvider;
        this.drmProvider = drmProvider;
        this.renderProvider = renderProvider;
        this.trackProvider = trackProvider;
        this.cacheProvider = cacheProvider;
        this.loaderProvider = loaderProvider;
        this.lowLatencyApiProvider = lowLatencyApiProvider;
        this.vrApiProvider = vrApiProvider;
        this.qualityProvider = qualityProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.subtitleProvider = subtitleProvider;
        this.heartbeatProvider = heartbeatProvider;
    }

    @Override
    public CastPlayerAdapter get() {
        // Each call runs get() on all eighteen fields from left to right and constructs a fresh
        // CastPlayerAdapter through newInstance; whether two adapters share a dependency depends
        // only on what those get() calls return. If any get() throws, the later ones are not
        // called and no adapter is built.
        return newInstance(connectorProvider.get(), castContextProvider.get(), coreProvider.get(), timelineProvider.get(), contextProvider.get(), analyticsProvider.get(), adProvider.get(), drmProvider.get(), renderProvider.get(), trackProvider.get(), cacheProvider.get(), loaderProvider.get(), lowLatencyApiProvider.get(), vrApiProvider.get(), qualityProvider.get(), thumbnailProvider.get(), subtitleProvider.get(), heartbeatProvider.get());
    }

    /**
     * Static counterpart of the constructor with the same parameter order; it returns a new
     * factory on every call.
     */
    public static PlayerCoreFactory2 create(st.a_2<PlaybackStateStore> connectorProvider,
            st.a_2<CastContext> castContextProvider, st.a_2<CastPlayer2> coreProvider,
            st.a_2<PlayerEventEmitter> timelineProvider, st.a_2<PlayerEnvironment> contextProvider,
            st.a_2<LowLatencyController> analyticsProvider, st.a_2<LivePlaybackInfo> adProvider,
            st.a_2<PlaybackService> drmProvider, st.a_2<PlaybackQualityProvider> renderProvider,
            st.a_2<AudioQualityProvider> trackProvider,
            st.a_2<CastAvailableTracksForwarder> cacheProvider,
            st.a_2<CastPlayerStateForwarder> loaderProvider,
            st.a_2<LowLatencyApi> lowLatencyApiProvider, st.a_2<VrApi> vrApiProvider,
            st.a_2<CastSessionListener> qualityProvider,
            st.a_2<CastQueueInserter> thumbnailProvider,
            st.a_2<CastSourceMapper> subtitleProvider,
            st.a_2<CastPlayerController> heartbeatProvider) {
        return new PlayerCoreFactory2(connectorProvider, castContextProvider, coreProvider, timelineProvider, contextProvider, analyticsProvider, adProvider, drmProvider, renderProvider, trackProvider, cacheProvider, loaderProvider, lowLatencyApiProvider, vrApiProvider, qualityProvider, thumbnailProvider, subtitleProvider, heartbeatProvider);
    }

    /**
     * Passes the objects on in exactly the order received; the names are kept as they stand
     * (connector for a PlaybackStateStore, drm for a PlaybackService), so match a slot by its
     * type, not by its name.
     */
    public static CastPlayerAdapter newInstance(PlaybackStateStore connector, CastContext castContext,
            CastPlayer2 core, PlayerEventEmitter timeline, PlayerEnvironment context,
            LowLatencyController analytics, LivePlaybackInfo ad, PlaybackService drm,
            PlaybackQualityProvider render, AudioQualityProvider track,
            CastAvailableTracksForwarder cache, CastPlayerStateForwarder loader,
            LowLatencyApi lowLatencyApi, VrApi vrApi, CastSessionListener quality,
            CastQueueInserter thumbnail, CastSourceMapper subtitle,
            CastPlayerController heartbeat) {
        return new CastPlayerAdapter(connector, castContext, core, timeline, context, analytics, ad, drm, render, track, cache, loader, lowLatencyApi, vrApi, quality, thumbnail, subtitle, heartbeat);
    }
}
