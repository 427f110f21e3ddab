/*
 * Loads ad items through the IMA SDK. When an item is scheduled, it is marked LOADING and a
 * manifest-load event is emitted. A fresh AdsLoader is then built on a display container (audio
 * when there is no view group, video otherwise) and ads are requested with the item attached as
 * request context. The loader's callbacks then take one of two paths. One initializes the returned
 * AdsManager, attaches it and a break config to the item, and marks it LOADED. The other passes
 * the error to the listener set by onAdBreakChanged. Both paths detach the listeners and drop the
 * loader.
 */
package com.bitmovin.player.ads2

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ConfigService
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.DependencyCreator
import com.bitmovin.player.scope.roundSeconds
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.TimeService
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class ImaAdsController(
    private val context: Context,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
    private val timeService: TimeService,
    private val adPlayer: VideoAdPlayer,
    private val dependencyCreator: DependencyCreator,
    private var adViewGroup: ViewGroup?,
) : AdSchedulerListener, AdViewGroupObserver {

    /**
     * Holds only the loader of the request in flight. createAdsLoader sets it and removeListeners
     * clears it.
     */
    private var adsLoader: AdsLoader? = null
    /**
     * Set by onAdBreakChanged. If it is never set, load errors are dropped after the listeners are
     * removed.
     */
    private var errorCallback: AdErrorListener? = null
    /**
     * The listeners are kept as fields so the same instances can later be removed from the loader.
     */
    private val adsLoadedListener: AdsLoader.AdsLoadedListener = AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
        onAdsManagerLoaded(adsManagerLoadedEvent)
    };
    private val adErrorListener: AdErrorEvent.AdErrorListener = AdErrorEvent.AdErrorListener { event -> onAdError(event) }
    private val contentProgressProvider: ContentProgressProvider = ContentProgressProvider {
        getProgressUpdate()
    }
    /**
     * Built once, when the controller is created, so the beforeInitialization callback runs once
     * and every loader shares these settings.
     */
    private val imaSdkSettings: ImaSdkSettings = createImaSdkSettings()

    private fun createImaSdkSettings(): ImaSdkSettings {
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        // The callback runs before the fixed values below. Any player type, version, auto-play or
        // debug value it sets is therefore overwritten.
        configService.playerConfig.advertisingConfig.beforeInitialization?.beforeInitialization(imaSdkSettings)

        imaSdkSettings.playerType = "bitmovin-player-android"
        imaSdkSettings.playerVersion = "3.34.0"
        imaSdkSettings.setAutoPlayAdBreaks(false)
        imaSdkSettings.setDebugMode(false)

        return imaSdkSettings
    }

    private fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // The cast relies on the request context being the AdsRequestUserContext set in
        // onAdItemScheduled. elapsedTime is measured from the context's createdAt against
        // System.currentTimeMillis.
        val context = event.userRequestContext as AdsRequestUserContext
        val adItem = context.adItem
        val elapsedTime = System.currentTimeMillis() - context.createdAt
        val adsManager = event.adsManager

        // The configured callback receives the manager before it is initialized with rendering
        // settings.
        notifyAdsManagerAvailable(adsManager)

        val renderSettings = dependencyCreator.createAdsRenderingSettings()
        applyRenderingSettings(renderSettings, configService.playerConfig.advertisingConfig.imaUiElements)

        adsManager.init(renderSettings)
        adItem.adsManager = adsManager

        // Without cue points, the result becomes a single VAST break placed using the content
        // duration (0.0 while that is -1.0), and it serves as both config and break. Otherwise
        // only a VMAP config is set, and the item's break is left unchanged.
        if (adItem.hasNoCuePoints) {
            val adBreak = DefaultImaAdBreak(adItem, timeService.duration.takeIf { it != -1.0 } ?: 0.0, AdTagType.Vast)
            adItem.adConfig = adBreak
            adItem.adBreak = adBreak
        } else {
            adItem.adConfig = DefaultImaAdBreakConfig(adItem, AdTagType.Vmap)
        }

        eventEmitter.emit(PlayerEvent.AdManifestLoaded(adItem.adConfig, adItem.adBreak, elapsedTime))
        imaLogger().debug("loaded ad: " + adItem.adItem.sources[adItem.adIndex].tag)

        adItem.state = AdPlayerState.LOADED

        // Listeners are also removed on error, so each loader serves a single request.
        removeListeners()
    }

    override fun release() {
        removeListeners()
    }

    private fun createDisplayContainer(): AdDisplayContainer {
        val container = if (adViewGroup == null) {
            eventEmitter.emit(PlayerEvent.Info("Prepare IMA for audio ads"))
            ImaSdkFactory.createAudioAdDisplayContainer(context, adPlayer)
        } else {
            eventEmitter.emit(PlayerEvent.Info("Prepare IMA for video ads"))
            ImaSdkFactory.createAdDisplayContainer(adViewGroup, adPlayer)
        }

        configService.playerConfig.advertisingConfig.companionAdContainers?.let {
            container.setCompanionSlots(it.toCompanionSlots())
        }

        return container
    }

    private fun removeListeners() {
        adsLoader?.apply {
            removeAdErrorListener(adErrorListener)
            removeAdsLoadedListener(adsLoadedListener)
        }
        adsLoader = null
    }

    private fun onAdError(event: AdErrorEvent) {
        // Without a request context, the error is reported with a null item and a null config.
        val (adItem: AdItemController?, adConfig: AdBreakConfig?) = if (event.userRequestContext != null) {
            val data = event.userRequestContext as AdsRequestUserContext
            val adItem = data.adItem
            adItem to DefaultImaAdBreakConfig(adItem, AdTagType.Unknown)
        } else {
            null to null
        }

        removeListeners()

        errorCallback?.onAdError(adItem, event.error.errorCodeNumber, event.error.message, adConfig)
    }

    /**
     * IMA is told the time is not ready while the duration is -1.0. Otherwise both the position
     * and the duration pass through roundSeconds.
     */
    private fun getProgressUpdate(): VideoProgressUpdate = if (timeService.duration == -1.0) {
        VideoProgressUpdate.VIDEO_TIME_NOT_READY
    } else {
        VideoProgressUpdate(
            roundSeconds(store.playbackState.currentTime.value.toDouble()),
            roundSeconds(timeService.duration),
        )
    }

    override fun onAdViewGroupUpdate(oldGroup: ViewGroup?, newGroup: ViewGroup?) {
        // Only the stored group changes. A display container that was already built keeps its
        // view, and the new group applies from the next createAdsLoader.
        this.adViewGroup = newGroup
    }

    override fun onAdItemScheduled(adItem: AdItemController) {
        adItem.state = AdPlayerState.LOADING

        // The tag is chosen by adIndex from the item's sources. For example, an adIndex of 1
        // requests the second source's tag.
        val request = ImaSdkFactory.getInstance().createAdsRequest().also {
            it.adTagUrl = adItem.adItem.sources[adItem.adIndex].tag
            it.userRequestContext = AdsRequestUserContext(adItem)
            it.contentProgressProvider = contentProgressProvider
            it.setVastLoadTimeout(DEFAULT_VAST_LOAD_TIMEOUT)
        }

        // The manifest-load event is emitted before the loader exists, so it comes before any
        // loaded or error callback.
        notifyManifestLoad(adItem, eventEmitter)

        // Create new ads loader
        createAdsLoader()
        // loaded reflects only whether a view group is present, and it is set before any response
        // arrives.
        adItem.loaded = adViewGroup != null

        // Request ads
        adsLoader?.requestAds(request)
        imaLogger().debug("request ad: ${request.adTagUrl}")
    }

    override fun onAdBreakChanged(errorCallback: AdErrorListener) {
        this.errorCallback = errorCallback
    }

    /**
     * A new display container and loader are built for every scheduled item.
     */
    private fun createAdsLoader() {
        val sdkContainer = createDisplayContainer()
        val loader = ImaSdkFactory.getInstance().createAdsLoader(context, imaSdkSettings, sdkContainer).also {
            it.addAdErrorListener(adErrorListener)
            it.addAdsLoadedListener(adsLoadedListener)
        }
        adsLoader = loader
    }

    private fun notifyAdsManagerAvailable(adsManager: AdsManager) {
        configService.playerConfig.advertisingConfig.adsManagerAvailableCallback?.onAdsManagerAvailable(adsManager)
    }

    companion object {

        /**
         * Passed to setVastLoadTimeout, which IMA reads in milliseconds, so this is 8 seconds.
         */
        private const val DEFAULT_VAST_LOAD_TIMEOUT = 8000f
    }
}
