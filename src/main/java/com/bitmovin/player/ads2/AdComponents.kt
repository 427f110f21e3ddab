/*
 * Two factories wire the ad playback pieces around one PlayerWrapper. createAdPlayer builds an
 * AdManager2, then builds an AdPlayerBridge around it, hands that bridge to the manager and
 * registers it as a callback on the wrapper. createAdPlayerWithHandler instead builds an
 * AdPlaybackEventEmitter, registers it on the wrapper and returns an AdScheduler that holds that
 * emitter and the main Handler.
 */
package com.bitmovin.player.ads2

import android.os.Handler
import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.LowLatencyController

internal fun createAdPlayer(
    videoAdPlayer: PlayerWrapper,
    store: PlaybackStateStore,
    eventEmitter: PlayerEventEmitter,
    timeService: LowLatencyController,
    playbackService: PlaybackService,
    scheduledAdItemManager: ScheduledAdItemManager
): AdManager2 {
    // A single tracker instance is passed to both the manager and the bridge, so both work on the
    // same tracker.
    val adEventTracker = AdEventTracker(eventEmitter, timeService)
    return AdManager2(
        adPlayer = videoAdPlayer,
        store = store,
        eventEmitter = eventEmitter,
        timeService = timeService,
        playbackService = playbackService,
        adEventTracker = adEventTracker,
        scheduledAdItemManager = scheduledAdItemManager,
    ).apply {
        // The bridge is built inside apply because it needs the finished manager as its delegate,
        // so it cannot exist before the manager does.
        val adPlayerBridge = AdPlayerBridge(
            delegate = this,
            videoAdPlayer = videoAdPlayer,
            eventTracker = adEventTracker,
        )
        setAdPlayer(adPlayerBridge)
        // The same bridge object is both the manager's ad player and a callback on the wrapper;
        // registering only one side would leave the other without it.
        videoAdPlayer.addVideoAdPlayerCallback(adPlayerBridge)
    }
}

internal fun createAdPlayerWithHandler(
    videoAdPlayer: PlayerWrapper,
    store: PlaybackStateStore,
    eventEmitter: PlayerEventEmitter,
    timeService: LowLatencyController,
    playbackService: PlaybackService,
    scheduledAdItemManager: ScheduledAdItemManager,
    mainHandler: Handler
) = AdPlaybackEventEmitter(
    videoAdPlayer = videoAdPlayer,
    eventEmitter = eventEmitter,
    timeService = timeService,
)
    .let { playbackEventEmitter ->

        videoAdPlayer.addVideoAdPlayerCallback(playbackEventEmitter)

        // The emitter is already registered on the wrapper when the scheduler receives it.
        AdScheduler(
            adPlayer = videoAdPlayer,
            mainHandler = mainHandler,
            store = store,
            timeService = timeService,
            playbackService = playbackService,
            adPlaybackEventEmitter = playbackEventEmitter,
            eventEmitter = eventEmitter,
            scheduledAdItemManager = scheduledAdItemManager
        )
    }
