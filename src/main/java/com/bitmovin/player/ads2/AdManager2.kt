/*
 * Coordinates IMA ad playback for the player by keeping a FIFO queue of scheduled ad items and
 * advancing at most one current item at a time. Items enter through loadAd or an AD_BREAK_READY
 * event. playNextAd takes the head of the queue: it waits on a state listener while the item
 * loads, or hands a loaded item to processCurrentAd, which starts it at once when it has no cue
 * points and otherwise checks whether a cue point has been reached. IMA events, the player's Play,
 * PlaybackFinished and CastWaitingForDevice events, and the shared flags contentFinished,
 * resumeAllowed, contentPauseRequested and adPending decide when a break completes and when
 * content playback is restored. Events are subscribed in init, and release unsubscribes them and
 * hands queued items back for removal.
 */
package com.bitmovin.player.ads2

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.cast.isCastConnected
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.pause
import com.bitmovin.player.state.play
import com.bitmovin.player.time.LowLatencyController
import com.bitmovin.player.util.postAction
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue

/**
 * Manages a set of ads via IMA SDK.
 */
internal class AdManager2(
    private val adPlayer: PlayerWrapper,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: LowLatencyController,
    private val playbackService: PlaybackService,
    private val eventSender: AdEventTracker,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdPlaybackController, AdViewGroupObserver {
    /**
     * The item whose ads manager is driven by play, pause, skip and event handling. It is null
     * between breaks, and playNextAd only dequeues while it is null.
     */
    private var currentAdItem: AdItemController? = null
    private var adStartListener: AdItemListener? = null
    private var adPaused: Boolean = false
    /**
     * Set by PlaybackFinished and cleared by Play; while it is true, restorePlayback does nothing.
     */
    private var contentFinished: Boolean = false
    /**
     * Cleared when a cast session discards the ad. The next completeAdBreak then skips playNextAd
     * and restore once, and sets it back to true.
     */
    private var resumeAllowed: Boolean = true
    /**
     * Once release sets this, the error and event listeners attached by addAdListeners ignore all
     * further callbacks.
     */
    private var released: Boolean = false

    /**
     * Set on CONTENT_PAUSE_REQUESTED or by requestContentPause. completeAdBreak reports
     * onAdBreakFinished only while it is set and then clears it, so each paused break is reported
     * once.
     */
    private var contentPauseRequested: Boolean = false

    /**
     * Flag whether there is a loaded ad that has not been started.
     */
    private var adPending: Boolean = false

    /**
     * Observes an item that was still LOADING when dequeued and detaches on the first LOADED,
     * error or destroyed state, so it fires once per item. On LOADED it attaches the IMA listeners
     * and processes the item. On failure it clears the current item and moves to the next one. In
     * both cases content is restored when isAd reports no ad left.
     */
    private val adItemListener = object : AdStateListener {
        override fun onAdStateChanged(scheduledAdItem: AdItemController, adItemStatus: AdPlayerState) {
            when {
                adItemStatus == AdPlayerState.LOADED -> {
                    scheduledAdItem.removeObserver(this)
                    addAdListeners(scheduledAdItem)
                    processCurrentAd()
                    if (!isAd()) restorePlayback()
                }
                adItemStatus.isErrorOrDestroyed() -> {
                    scheduledAdItem.removeObserver(this)
                    currentAdItem = null
                    playNextAd()
                    if (!isAd()) restorePlayback()
                }
            }
        }
    }
    /**
     * Used to post the ads manager start to the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Items waiting to become current. The same item can be added twice: once by loadAd and again
     * on AD_BREAK_READY.
     */
    private val pendingAdItems = LinkedBlockingQueue<AdItemController>()

    init {
        subscribeEvents()
    }

    fun finishAdBreak() {
        completeAdBreak()
    }

    fun requestContentPause() {
        contentPauseRequested = true
    }

    // region ads API
    override fun isAd(): Boolean = adPending || currentAdItem != null || pendingAdItems.isNotEmpty()

    override fun pause() {
        val adsManager = currentAdItem?.adsManager ?: return
        adsManager.pause()
    }

    override fun play() {
        val adsManager = currentAdItem?.adsManager ?: return
        adsManager.resume()
    }

    /**
     * Sets released first so that late IMA callbacks are ignored, then unsubscribes and passes the
     * current item and every queued item to scheduledAdItemManager for removal. The queue is
     * drained with peek and poll; currentAdItem itself is not cleared.
     */
    override fun release() {
        released = true
        unsubscribeEvents()
        currentAdItem?.let(scheduledAdItemManager::removeAdItem)
        while (pendingAdItems.peek() != null) {
            pendingAdItems.poll()?.let(scheduledAdItemManager::removeAdItem)
        }
    }

    override fun skip() {
        val adItem = currentAdItem ?: return
        val adsManager = adItem.adsManager ?: return
        adsManager.skip()

        // clear linear ad from storage
        val ad = adItem.ad
        // Only a linear ad is cleared after skipping; a non-linear ad stays on the item.
        if (ad?.isLinear == true) {
            adItem.ad = null
        }
    }

    /**
     * Items already in an error or destroyed state are ignored. A LOADED item gets its IMA
     * listeners here, while a LOADING one gets them through adItemListener once it loads. Either
     * way the item is queued and playNextAd is tried.
     */
    override fun loadAd(scheduledAdItem: AdItemController) {
        if (scheduledAdItem.adItemStatus.isErrorOrDestroyed()) {
            scheduledAdItem.toString()
            return
        }
        if (scheduledAdItem.adItemStatus == AdPlayerState.LOADED) {
            addAdListeners(scheduledAdItem)
        }

        enqueueAdItem(scheduledAdItem)
        playNextAd()
    }

    override fun onAdViewGroupUpdate(old: ViewGroup?, new: ViewGroup?) {
        val ad = currentAdItem ?: return
        // If the item can still render in the new view group nothing happens; otherwise the break
        // is discarded and a warning is emitted.
        if (ad.isRenderable(new)) return

        discardAdBreak()
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because the ad view group changed since the ad was loaded."
            )
        )
    }
    // endregion

    fun setAdStartListener(callback: AdItemListener) {
        adStartListener = callback
    }

    /**
     * Ends the current break: it applies any content duration replacement, clears the break and
     * the current item, reports the finished break if content was paused for it, and notifies the
     * ad player. Unless a cast session blocked resuming, the next queued item is started, and
     * content is restored only when isAd reports nothing left.
     */
    private fun completeAdBreak() {
        currentAdItem?.applyReplaceDuration(store, timeService, playbackService) {
            eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
        }

        val adBreak = currentAdItem?.adBreak
        currentAdItem?.adBreak = null
        currentAdItem = null

        if (contentPauseRequested) {
            contentPauseRequested = false
            eventSender.onAdBreakFinished(adBreak)
        }

        adPlayer.notifyAdsReady()

        if (!resumeAllowed) {
            logger.info("Resume after ad was prevented.")
            resumeAllowed = true
            return
        }

        playNextAd()

        // only restore playback if there are no more ads pending
        if (!isAd()) restorePlayback()
    }

    /**
     * If the item's ad break already started, the item is started right away. Otherwise any cue
     * point at or before the playhead counts as reached. For example, with a duration of 120 s a
     * cue point of -1 counts as 120, so at time 30 only cue points up to 30 match.
     */
    private fun checkCuePoints(adItem: AdItemController) {
        if (adItem.isAdBreakStarted) {
            adItem.resetAdBreakStarted()
            startAdItem(adItem)
            return
        }

        val currentTime = store.playbackState.time.value
        // A negative duration is treated as 0, so a negative cue point then matches any time from
        // 0 on.
        val duration = timeService.duration.takeUnless { it < 0.0 } ?: 0.0

        val cuePoints = adItem.adsManager?.adCuePoints ?: emptyList()
        // negative cue points stand for the end of the content
        val hasPlayedAds = cuePoints.any { cuePoint ->
            val cuePointTime = if (cuePoint < 0f) duration.toFloat() else cuePoint
            return@any cuePointTime.toDouble() <= currentTime
        }

        // No cue point has been reached, so the item is dropped as current and the next queued
        // item is tried.
        if (!hasPlayedAds) {
            currentAdItem = null
            playNextAd()
            return
        }

        // we need to keep track of whether the playback of an ad
        // has been started before and didn't get started again yet.
        adPending = !adItem.isAdPlaybackStarted
        // The item stops being current here; AD_BREAK_READY queues it again. adPending keeps isAd
        // true in the meantime unless ad playback had already started.
        adItem.resetAdPlaybackStarted()
        currentAdItem = null
    }

    private fun restorePlayback() {
        if (contentFinished) return
        play(store, eventEmitter)
    }

    /**
     * Returns when an item is current or nothing is queued, so at most one item is active. ERROR
     * and DESTROYED items are skipped recursively, LOADING items get adItemListener and wait, and
     * LOADED items are processed. A null status or any other status leaves the item current with
     * no further action.
     */
    private fun playNextAd() {
        if (currentAdItem != null || pendingAdItems.peek() == null) return

        val nextAdItem = pendingAdItems.poll() ?: return
        currentAdItem = nextAdItem

        val currentAdItemStatus = nextAdItem.adItemStatus

        if (currentAdItemStatus == null) {
            logger.warn("playNextAd: The ad's current status is not explicitly handled: ${nextAdItem.adItemStatus}")
            return
        }

        when (currentAdItemStatus) {
            AdPlayerState.DESTROYED,
            AdPlayerState.ERROR -> {
                currentAdItem = null
                playNextAd()
            }
            AdPlayerState.LOADING -> {
                nextAdItem.addObserver(adItemListener)
                resumeContentPlayback()
            }
            AdPlayerState.LOADED -> {
                if (nextAdItem.hasNoCuePoints || nextAdItem.isAdBreakStarted) {
                    resumeContentPlayback()
                }
                processCurrentAd()
            }
            else -> {}
        }
    }

    private fun unsubscribeEvents() {
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onCastWaitingForDevice)
    }

    /**
     * Items without cue points are started at once; items with cue points go through
     * checkCuePoints.
     */
    private fun processCurrentAd() {
        val currentAdItem = currentAdItem ?: return
        if (currentAdItem.hasNoCuePoints) startAdItemAfterRelease(currentAdItem)
        else checkCuePoints(currentAdItem)
    }

    /**
     * Without cue points the whole ads manager is destroyed; with cue points only the current
     * break is discarded. The item stays current, so the next step depends on later IMA or player
     * events.
     */
    private fun discardAdBreak() {
        val adController = currentAdItem ?: return
        val adsManager = adController.adsManager ?: return

        when (adController.hasNoCuePoints) {
            true -> adsManager.destroy()
            else -> adsManager.discardAdBreak()
        }

        val ad = adController.ad
        if (ad?.isLinear == true) {
            adController.ad = null
        }

        val message = "The IMA ad break ${adController.adItem} was discarded."
        logger.info(message)
        eventEmitter.emit(PlayerEvent.Info(message))
    }

    /**
     * Does nothing when the item has no ads manager. Otherwise it notifies adStartListener before
     * posting the start to the main-looper handler.
     */
    private fun startAdItem(adItem: AdItemController) {
        adItem.adsManager ?: return
        adStartListener?.onAdItemScheduled(adItem)

        val adsManager = adItem.adsManager
        handler.postAction { adsManager?.start() }
    }

    private fun startAdItemAfterRelease(adItem: AdItemController) {
        startAdItem(adItem)
    }

    private fun subscribeEvents() {
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.CastWaitingForDevice::class, ::onCastWaitingForDevice)
    }

    private fun resumeContentPlayback() {
        pause(store, eventEmitter, false)
    }

    private fun toggleAdPause(adItem: AdItemController) {
        if (adPaused) adItem.adsManager?.pause() else adItem.adsManager?.resume()
        adPaused = !adPaused
    }

    private fun enqueueAdItem(adItem: AdItemController) = pendingAdItems.add(adItem)

    /**
     * Both listeners capture the item they were attached to, so events arrive with that item even
     * when a different item is current.
     */
    private fun addAdListeners(adItem: AdItemController) {
        adItem.addAdErrorListener(
            AdErrorEvent.AdErrorListener { adErrorEvent ->
                if (released) return@AdErrorListener
                handleAdError(adItem, adErrorEvent)
            }
        )
        adItem.addAdEventListener(
            AdEvent.AdEventListener { adEvent ->
                if (released) return@AdEventListener
                handleAdEvent(adItem, adEvent)
            }
        )
    }

    /**
     * Acts only while an ads manager is active. resumeAllowed is cleared before discarding, so a
     * later completeAdBreak neither starts the next item nor resumes content.
     */
    private fun onCastWaitingForDevice(device: PlayerEvent.CastWaitingForDevice) {
        // Ad playback is stopped upon starting a cast session.
        currentAdItem?.adsManager ?: return
        resumeAllowed = false
        discardAdBreak()
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded, "Discarding current ad because a cast session is started. " +
                        "Ad playback is not supported during casting.",
            )
        )
    }

    private fun onPlay(play: PlayerEvent.Play) {
        // Play and PlaybackFinished are ignored while a cast device is connected, so the queue
        // does not advance during casting.
        if (store.getPlayerStore().connectionState.value.isCastConnected) return
        contentFinished = false
        playNextAd()
    }

    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        if (store.getPlayerStore().connectionState.value.isCastConnected) return
        // Marking content as finished keeps restorePlayback from resuming it, while playNextAd can
        // still start a queued item.
        contentFinished = true
        playNextAd()
    }

    private fun handleAdError(adItem: AdItemController, adErrorEvent: AdErrorEvent) {
        val errEvent = createAdErrorEvent(adItem.adItem, adErrorEvent.error, adItem.adBreak)
        eventSender.dispatchAdError(errEvent)
    }

    private fun handleAdEvent(adItem: AdItemController, adEvent: AdEvent) {
        Objects.toString(adItem)
        Objects.toString(adEvent.type)

        when (adEvent.type) {
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // The break start is reported with the current item's break, which can differ from
                // the adItem that raised the event.
                eventSender.onAdBreakStarted(currentAdItem?.adBreak)
                contentPauseRequested = true
            }
            AdEventType.CONTENT_RESUME_REQUESTED -> completeAdBreak()
            // AD_BREAK_READY queues the raising item again, while AD_BREAK_FETCH_ERROR ends the
            // break instead; both clear adPending.
            AdEventType.AD_BREAK_READY -> {
                adPending = false
                enqueueAdItem(adItem)
                playNextAd()
            }
            AdEventType.AD_BREAK_FETCH_ERROR -> {
                adPending = false
                completeAdBreak()
            }
            // Converts the IMA ad into the player's ad model on the current item, then reports the
            // start with the ad's duration and skip offset.
            AdEventType.STARTED -> {
                adPaused = true
                val ad = adEvent.ad
                setAdFromEvent(adEvent)
                eventSender.resolveAdStart(ad.duration, ad.skipTimeOffset, currentAdItem)
            }
            AdEventType.COMPLETED -> {
                eventSender.onAdFinished(currentAdItem)
                currentAdItem?.ad = null
            }
            AdEventType.SKIPPED -> {
                eventSender.onAdSkipped(currentAdItem)
                currentAdItem?.ad = null
            }
            AdEventType.CLICKED -> eventSender.onAdClicked(currentAdItem?.ad?.clickThroughUrl)
            AdEventType.TAPPED -> toggleAdPause(adItem)
            AdEventType.RESUMED -> adPaused = true
            AdEventType.PAUSED -> adPaused = false
            // Once all ads of the item have completed, it is removed from scheduledAdItemManager;
            // currentAdItem is not cleared here.
            AdEventType.ALL_ADS_COMPLETED -> scheduledAdItemManager.removeAdItem(adItem)
            AdEventType.MIDPOINT -> eventSender.onQuartile(AdQuartile.MidPoint)
            AdEventType.FIRST_QUARTILE -> eventSender.onQuartile(AdQuartile.FirstQuartile)
            AdEventType.THIRD_QUARTILE -> eventSender.onQuartile(AdQuartile.ThirdQuartile)
            else -> {}
        }
    }

    private fun setAdFromEvent(adEvent: AdEvent) {
        val sourceConfig = currentAdItem?.sourceConfig
        // Conversion warnings are emitted as AdvertisingGeneral warnings, and a null IMA ad leaves
        // the current item's ad null.
        val bitmovinAd = adEvent.ad?.let {
            convert(it, sourceConfig) { message ->
                eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
            }
        }
        currentAdItem?.ad = bitmovinAd
    }

    /**
     * Maps the IMA error's numeric code and message into a player AdError, together with the
     * item's ad break config.
     */
    private fun createAdErrorEvent(
        adItem: AdItem,
        error: AdError,
        adConfig: AdConfig?
    ): PlayerEvent.AdError {
        return PlayerEvent.AdError(
            adItem,
            error.errorCodeNumber,
            error.message,
            adConfig
        )
    }
}
