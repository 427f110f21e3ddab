/*
 * Top-level factory functions that build the IMA ad controller and the ad item loader, passing
 * each dependency straight through with no setup of their own.
 */
package com.bitmovin.player.ads2

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.LowLatencyController
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * Forwards each argument by name: dependencyCreator becomes componentsFactory, and the nullable
 * adViewGroup becomes the controller's initial view group.
 */
internal fun createAdManager(
    context: Context,
    store: PlaybackStateStore,
    eventEmitter: PlayerEventEmitter,
    configService: PlayerEnvironment,
    timeService: LowLatencyController,
    adPlayer: VideoAdPlayer,
    dependencyCreator: ComponentFactory,
    adViewGroup: ViewGroup?,
) = ImaAdsController(
    context = context,
    store = store,
    eventEmitter = eventEmitter,
    configService = configService,
    timeService = timeService,
    adPlayer = adPlayer,
    componentsFactory = dependencyCreator,
    initialAdViewGroup = adViewGroup,
)

/**
 * Creates a new loader on each call, so callers share no instance.
 */
internal fun createAdDependencies() = AdItemLoader()
