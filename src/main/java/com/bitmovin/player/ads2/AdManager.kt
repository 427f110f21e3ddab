/*
 * Builds and drives the ad playback pipeline behind the player's advertising calls. On first need
 * it creates a player wrapper, an ad view, a composite loader and a composite player keyed by ad
 * source type, and a scheduler that receives every scheduled ad item. Construction hooks container
 * changes and the ad-break and playback-finished events, then schedules any ads from the player
 * config. During an ad break filterOutPlaybackEvents is installed as an emitter filter, and it is
 * removed when the break finishes. isActive gates calls that touch the lateinit components, and
 * dispose unhooks listeners before tearing everything down.
 */
package com.bitmovin.player.ads2

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.ads.ImaVideoAdPlayer
import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.diagnostics.PlayerWarningListener
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.createComponentFactory
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.LowLatencyController

internal class AdManager(
    private val scopeProvider: CoroutineScopeProvider,
    private val context: Context,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment,
    private val timeService: LowLatencyController,
    private val playbackService: PlaybackService,
    private val adPlaybackEventSender: AdTrackingListener,
    private val adViewGroupHolder: AdViewGroupContainer,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdvertisingService,
    AdObserverRegistry {

    /**
     * Gets each container change through notifyObservers, and is reset to empty on release so
     * released components stop receiving updates.
     */
    override var observers: List<AdViewGroupObserver> = emptyList()

    private val adFactory: ComponentFactory = createComponentFactory()

    /**
     * Turns errors reported by the ad loaders into AdError events, passing the controller's ad
     * item or null when no controller is given.
     */
    private val adErrorListener: AdErrorListener = object : AdErrorListener {
        override fun onAdError(
            adItemController: AdItemController?,
            errorCode: Int,
            message: String?,
            adConfig: AdConfig?,
        ) {
            eventEmitter.emit(
                PlayerEvent.AdError(
                    adItemController?.adItem,
                    errorCode,
                    message,
                    adConfig,
                ),
            )
        }
    }

    /**
     * Handed to every ad item controller created here, so that item warnings reach listeners as
     * Warning events.
     */
    private val warningCallback = PlayerWarningListener { code, logMessage ->
        eventEmitter.emit(PlayerEvent.Warning(code, logMessage))
    }

    /**
     * These four are assigned only in initAdPlayback, and reading one earlier throws
     * UninitializedPropertyAccessException, which is why callers check isActive first.
     */
    private lateinit var adViewHandler: AdVideoView
    private lateinit var adLoader: AdSchedulerListener
    private lateinit var adPlayer: AdPlaybackController
    private lateinit var adScheduler: AdItemHandler

    /**
     * Non-null only after initAdPlayback has finished building every component, and reset to null
     * on release.
     */
    private var videoAdPlayer: PlayerWrapper? = null
    private var released: Boolean = false

    /**
     * True once the components exist and dispose has not yet run.
     */
    private val isActive: Boolean
        get() = !released && videoAdPlayer != null

    /**
     * Listeners are registered before configured ads are scheduled, so ad breaks started by those
     * ads are seen.
     */
    init {
        adViewGroupHolder.onViewGroupChanged = ::notifyObservers
        eventEmitter.on(PlayerEvent.AdBreakStarted::class, ::onAdBreakStarted)
        eventEmitter.on(PlayerEvent.AdBreakFinished::class, ::onAdBreakFinished)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)

        scheduleConfiguredAds()
    }

    /**
     * Does nothing when components already exist, so repeated scheduleAd calls share one pipeline.
     */
    private fun initAdPlayback() {
        if (isActive) {
            return
        }

        val wrapper = adFactory.createAdPlayer(context)

        // Copies the content volume and mute state so that ads start at the same level.
        val volume = store.playerStateHolder.volume.value
        wrapper.volume = volume.level
        if (volume.muted) {
            wrapper.mute()
        }

        // The view is built for the current container and registered as an observer so it follows
        // later container changes.
        val adView = adFactory.createAdView(context, wrapper, adViewGroupHolder.viewGroup)
        addObserver(adView)
        adViewHandler = adView

        // Loaders are keyed by source type, and adErrorListener is registered on the composite so
        // that load errors become AdError events.
        val adLoader = CompositeAdLoader(
            adSourceLoaderMap = createAdLoaders(wrapper),
            eventEmitter = eventEmitter,
        ).apply { onAdBreakChanged(adErrorListener) }
        this.adLoader = adLoader

        val adPlayer = CompositeAdPlayer(
            adPlayerMap = createAdPlayers(wrapper),
            eventEmitter = eventEmitter,
        )
        this.adPlayer = adPlayer

        // The scheduler gets the loader, the player and the container, and it is also registered
        // for container changes.
        val adScheduler = adFactory.createAdsManager(
            store = store,
            eventEmitter = eventEmitter,
            coroutineScopeProvider = scopeProvider,
            adTimingService = timeService,
            adLoader = adLoader,
            adPlayer = adPlayer,
            adContainer = adViewGroupHolder.viewGroup,
        )
        addObserver(adScheduler)
        this.adScheduler = adScheduler

        wrapper.addAdTrackingListener(adPlaybackEventSender)

        eventEmitter.emit(PlayerEvent.Info("Initialize ad playback components"))
        // Assigned last, so isActive turns true only after every lateinit field above has been
        // set.
        videoAdPlayer = wrapper
    }

    /**
     * The isActive check keeps this from reading lateinit fields that were never assigned.
     */
    private fun releaseAdPlayback() {
        if (!isActive) {
            return
        }

        // Components built on the wrapper are released before the wrapper itself is destroyed.
        adLoader.release()
        adScheduler.release()
        adPlayer.release()

        videoAdPlayer?.destroy()
        videoAdPlayer = null

        // Reports a change from the current container to null to the ad view before releasing it.
        adViewHandler.onAdViewGroupUpdate(adViewGroupHolder.viewGroup, null)
        adViewHandler.release()

        observers = emptyList()
    }

    /**
     * Returns early on an empty schedule so that no ad components are built when no ads are
     * configured. Otherwise each configured item becomes a controller and is passed to the
     * scheduler in list order, so two configured items give two handleAdItem calls.
     */
    private fun scheduleConfiguredAds() {
        val schedule = configService.playerConfig.advertisingConfig.schedule
        if (schedule.isEmpty()) {
            return
        }

        initAdPlayback()

        schedule
            .map {
                scheduledAdItemManager.createAdItem(
                    adItem = it,
                    warningCallback = warningCallback,
                )
            }
            .forEach {
                adScheduler.handleAdItem(it)
            }
    }

    /**
     * Listeners are removed first so no event handler runs during teardown. released is set only
     * after releaseAdPlayback, because setting it earlier would make isActive false and skip the
     * release.
     */
    override fun dispose() {
        adViewGroupHolder.onViewGroupChanged = null
        eventEmitter.run {
            off(::onAdBreakStarted)
            off(::onAdBreakFinished)
            off(::onPlaybackFinished)
        }
        releaseAdPlayback()
        scheduledAdItemManager.dispose()

        released = true
    }

    /**
     * Returns 0.0 when no ad wrapper exists.
     */
    override fun getCurrentTime(): Double {
        return videoAdPlayer?.currentTime ?: 0.0
    }

    /**
     * Returns -1.0 when no ad wrapper exists.
     */
    override fun getDuration(): Double {
        return videoAdPlayer?.duration ?: -1.0
    }

    /**
     * isActive is checked first because adPlayer is lateinit.
     */
    override fun isAd(): Boolean {
        return isActive && adPlayer.isAd
    }

    override fun isPaused(): Boolean {
        return videoAdPlayer?.isPaused ?: false
    }

    override fun isPlaying(): Boolean {
        return videoAdPlayer?.isPlaying ?: false
    }

    /**
     * Has no effect without a wrapper; a wrapper created later takes its volume and mute state
     * from the store instead.
     */
    override fun mute() {
        videoAdPlayer?.mute()
    }

    override fun pause() {
        if (!isActive) {
            return
        }
        adPlayer.pause()
    }

    override fun play() {
        if (!isActive) {
            return
        }
        adPlayer.play()
    }

    /**
     * Builds the pipeline on demand, then wraps the item in a controller and hands it to the
     * scheduler.
     */
    override fun scheduleAd(adItem: AdItem) {
        initAdPlayback()

        val adItemController = scheduledAdItemManager.createAdItem(
            adItem = adItem,
            warningCallback = warningCallback,
        )

        adScheduler.handleAdItem(adItemController)
    }

    override fun setVolume(value: Int) {
        videoAdPlayer?.setVolume(value)
    }

    override fun skipAd() {
        if (!isActive) {
            return
        }
        adPlayer.skip()
    }

    override fun unmute() {
        videoAdPlayer?.unmute()
    }

    private fun notifyObservers(old: ViewGroup?, new: ViewGroup?) {
        observers.forEach {
            it.onAdViewGroupUpdate(old, new)
        }
    }

    /**
     * Ignored after dispose; otherwise installs the playback-event filter for the length of the
     * break.
     */
    private fun onAdBreakStarted(started: PlayerEvent.AdBreakStarted) {
        if (released) {
            return
        }
        eventEmitter.addFilter(::filterOutPlaybackEvents)
    }

    /**
     * Unloads the ad wrapper and removes the filter that was added when the break started.
     */
    private fun onAdBreakFinished(finished: PlayerEvent.AdBreakFinished) {
        if (released) {
            return
        }
        videoAdPlayer?.unload()
        eventEmitter.removeFilter(::filterOutPlaybackEvents)
    }

    /**
     * Tells the ad wrapper that the content has finished playing.
     */
    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        if (released) {
            return
        }
        videoAdPlayer?.notifyContentComplete()
    }

    /**
     * The IMA loader wraps the shared wrapper in ImaVideoAdPlayer and, unlike the progressive
     * loader, is registered for container changes.
     */
    private fun createAdLoaders(videoAdPlayer: PlayerWrapper): Map<AdSourceType, AdSchedulerListener> {
        return mapOf(
            AdSourceType.Progressive to createAdDependencies(),
            AdSourceType.Ima to createAdsController(
                context,
                store,
                eventEmitter,
                configService,
                timeService,
                ImaVideoAdPlayer(videoAdPlayer),
                adFactory,
                adViewGroupHolder.viewGroup,
            ).also {
                addObserver(it)
            },
        )
    }

    /**
     * Both players share the wrapper. Only the progressive one gets a main-thread handler, and
     * only the IMA one is registered for container changes.
     */
    private fun createAdPlayers(videoAdPlayer: PlayerWrapper): Map<AdSourceType, AdPlaybackController> {
        return mapOf(
            AdSourceType.Progressive to createAdPlayerWithHandler(
                videoAdPlayer = videoAdPlayer,
                playerStore = store,
                eventEmitter = eventEmitter,
                timeService = timeService,
                playbackService = playbackService,
                adItemManager = scheduledAdItemManager,
                mainHandler = adFactory.createMainHandler(),
            ),
            AdSourceType.Ima to videoAdPlayer.createAdPlayer(
                playerStore = store,
                eventEmitter = eventEmitter,
                timeService = timeService,
                playbackService = playbackService,
                adItemManager = scheduledAdItemManager,
            ).also {
                addObserver(it)
            },
        )
    }
}
