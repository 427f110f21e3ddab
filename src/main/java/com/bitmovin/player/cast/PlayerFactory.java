/*
 * Produces a CastPlaybackCoordinator from eight dependencies: a PlaybackStateStore, a
 * PlayerEventEmitter, a SourceStore, a PlaylistController2, a PlaybackService, a PlayerImpl, a
 * CastSourceLoader and a CastPlayerAdapter. CastSourceLoader is the same type that
 * CastPlayerFactory builds. get() reads all eight st.a_2 holders once per call and passes the
 * values by position to newInstance, which constructs a new coordinator every time. The
 * constructor and create() only store the holders, so nothing is read until get() is called.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.core.CastPlayerAdapter;
import com.bitmovin.player.core.PlayerImpl;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.factory2.PlaylistController2;
import com.bitmovin.player.state.PlaybackStateStore;

public final class PlayerFactory implements vh.b_2<CastPlaybackCoordinator> {
    private final st.a_2<PlaybackStateStore> connectionState;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    private final st.a_2<SourceStore> castChannel;

    private final st.a_2<PlaylistController2> adScheduler;

    private final st.a_2<PlaybackService> castStateTracker;

    private final st.a_2<PlayerImpl> castRouteMonitor;

    /**
     * Supplies the CastSourceLoader argument, which is seventh in newInstance's parameter list.
     */
    private final st.a_2<CastSourceLoader> castPlayer;

    private final st.a_2<CastPlayerAdapter> volumeControl;

    public PlayerFactory(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<SourceStore> castChannelProvider, st.a_2<PlaylistController2> adSchedulerProvider, st.a_2<PlaybackService> castStateTrackerProvider, st.a_2<PlayerImpl> castRouteMonitorProvider, st.a_2<CastSourceLoader> castPlayerProvider, st.a_2<CastPlayerAdapter> volumeControlProvider) {
        this.connectionState = connectionStateProvider;
        this.dispatcher = dispatcherProvider;
        this.castChannel = castChannelProvider;
        this.adScheduler = adSchedulerProvider;
        this.castStateTracker = castStateTrackerProvider;
        this.castRouteMonitor = castRouteMonitorProvider;
        this.castPlayer = castPlayerProvider;
        this.volumeControl = volumeControlProvider;
    }

    @Override
    public CastPlaybackCoordinator get() {
        // All eight types differ, so the compiler checks the argument order. Each holder's get()
        // runs once, in field order.
        return newInstance(this.connectionState.get(), this.dispatcher.get(), this.castChannel.get(), this.adScheduler.get(), this.castStateTracker.get(), this.castRouteMonitor.get(), this.castPlayer.get(), this.volumeControl.get());
    }

    public static PlayerFactory create(st.a_2<PlaybackStateStore> connectionStateProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<SourceStore> castChannelProvider, st.a_2<PlaylistController2> adSchedulerProvider, st.a_2<PlaybackService> castStateTrackerProvider, st.a_2<PlayerImpl> castRouteMonitorProvider, st.a_2<CastSourceLoader> castPlayerProvider, st.a_2<CastPlayerAdapter> volumeControlProvider) {
        return new PlayerFactory(connectionStateProvider, dispatcherProvider, castChannelProvider, adSchedulerProvider, castStateTrackerProvider, castRouteMonitorProvider, castPlayerProvider, volumeControlProvider);
    }

    /**
     * Parameter names follow the constructed class, not the fields. connectionState feeds
     * playerStateHolder, castStateTracker feeds playerStateService, and castRouteMonitor feeds
     * player.
     */
    public static CastPlaybackCoordinator newInstance(PlaybackStateStore playerStateHolder, PlayerEventEmitter playerEventEmitter, SourceStore deficientPeriodsIterable, PlaylistController2 playerMediaItemScheduler, PlaybackService playerStateService, PlayerImpl player, CastSourceLoader castSourceLoader, CastPlayerAdapter castPlayerAdapter) {
        return new CastPlaybackCoordinator(playerStateHolder, playerEventEmitter, deficientPeriodsIterable, playerMediaItemScheduler, playerStateService, player, castSourceLoader, castPlayerAdapter);
    }
}
