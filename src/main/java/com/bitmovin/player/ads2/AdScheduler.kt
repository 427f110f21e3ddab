/*
 * Plays scheduled ad items one at a time through a queue: loadAd enqueues unfinished items, and
 * playNextAdItem takes the head and either watches it until it loads or starts it at once.
 * Starting an ad posts work to the main handler, which registers source-load, playback-finished
 * and error listeners on the ad player and then loads the ad tag. On source load the ad and ad
 * break are built, the ad player resumes and the start is reported. Finishing, skipping or a cast
 * session goes through stopCurrentAd, which detaches listeners, applies duration replacement,
 * reports the finish and frees currentAdItem, the single slot all paths share.
 */
package com.bitmovin.player.ads2

import android.os.Handler
import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.pause
import com.bitmovin.player.state.play
import com.bitmovin.player.time.LowLatencyController
import java.util.Queue
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

internal class AdScheduler(
    private val adPlayer: PlayerWrapper,
    private val mainHandler: Handler,
    private val store: PlaybackStateStore,
    private val timeService: LowLatencyController,
    private val playbackService: PlaybackService,
    private val eventSender: AdPlaybackEventEmitter,
    private val eventEmitter: PlayerEventEmitter,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdPlaybackController {
    /**
     * Registered at construction; release unregisters it.
     */
    init {
        eventEmitter.on<PlayerEvent.CastWaitingForDevice>(::onCastWaitingForDevice)
    }

    /**
     * A single shared instance, so addObserver and removeObserver act on the same listener.
     */
    private val statusListener = AdStateListener { adItem, _ ->
        onAdItemStateChanged(adItem)
    }

    private var currentAdItem: ScheduledAdItem? = null
    /**
     * FIFO queue; items wait here while currentAdItem is occupied.
     */
    private val pendingAdItems: Queue<ScheduledAdItem> = LinkedBlockingQueue<ScheduledAdItem>()

    /**
     * Example: with queue [ERROR item, LOADED item], the first is dropped by recursion and the
     * second is started and becomes current.
     */
    private fun playNextAdItem() {
        // Only one ad item is handled at a time.
        if (currentAdItem != null) return

        val nextAdItem = pendingAdItems.poll() ?: return

        val status = nextAdItem.adItemStatus
        when (status) {
            // Not loaded yet: only observed; onAdItemStateChanged starts it once it reports
            // LOADED.
            AdPlayerState.NOT_LOADED,
            AdPlayerState.LOADING,
            -> nextAdItem.addObserver(statusListener)

            AdPlayerState.LOADED -> {
                nextAdItem.addObserver(statusListener)
                // Content state is paused without emitting an event before the ad begins.
                syncStoreSilently()
                startAd(adPlayer, nextAdItem)
            }

            AdPlayerState.ERROR,
            AdPlayerState.DESTROYED,
            -> {
                // Dropped items return before the assignment below, so they never become current.
                nextAdItem.removeObserver(statusListener)
                playNextAdItem()
                return
            }
        }

        // Set even for items still loading, so later loadAd calls only queue behind it.
        currentAdItem = nextAdItem
    }

    private fun resetCurrentAdItem() {
        currentAdItem?.let {
            // Clearing ad makes isAd false.
            it.ad = null
            it.adBreak = null
        }
    }

    /**
     * Runs when the ad source loads: builds the ad, resumes the ad player and reports the start;
     * the Load listener is removed so a later load does not repeat this.
     */
    private fun endAdPlayback() {
        emitAdStartEvents()
        adPlayer.off(::onSourceLoad)
        playAd(adPlayer, mainHandler)
        currentAdItem?.let { adItem ->
            eventSender.startAd(adItem)
        }
    }

    /**
     * A current item that is still loading has no ad yet, so pause, play and skip do nothing for
     * it.
     */
    override fun isAd(): Boolean {
        return currentAdItem?.ad != null
    }

    override fun pause() {
        if (!isAd()) return

        pauseAd(adPlayer, mainHandler)
    }

    override fun play() {
        if (!isAd()) return

        playAd(adPlayer, mainHandler)
    }

    override fun release() {
        eventEmitter.off(::onCastWaitingForDevice)
    }

    override fun skip() {
        if (!isAd()) return

        pauseAd(adPlayer, mainHandler)
        stopCurrentAd()
    }

    private fun enqueue(adItem: ScheduledAdItem) {
        pendingAdItems.add(adItem)
    }

    private fun refreshStore() {
        play(store, eventEmitter)
    }

    private fun syncStoreSilently() {
        pause(store, eventEmitter, emitEvent = false)
    }

    private fun onSourceLoad(event: SourceEvent.Load) {
        endAdPlayback()
    }

    private fun emitAdStartEvents() {
        currentAdItem?.apply {
            // One UUID serves as both the ad id and the ad break id.
            val id = UUID.randomUUID().toString()
            ad = DefaultLinearAd(
                adId = id,
                duration = adPlayer.duration,
                mediaFileUrl = getAdTag(this),
            )

            adBreak = DefaultAdBreak(
                id,
                resolveAdTime(timeService.duration),
                ut.u_2.d(ad),
                adConfig.replaceContentDuration,
            )
        }
    }

    /**
     * On LOADED the ad starts; on any finished state the slot is freed, the next item is tried,
     * and content resumes if no ad is playing.
     */
    private fun onAdItemStateChanged(adItem: ScheduledAdItem) {
        val status = adItem.adItemStatus
        if (status == AdPlayerState.LOADED) {
            syncStoreSilently()
            startAd(adPlayer, adItem)
        } else if (status.isFinished()) {
            clearCurrentAdItem()
            playNextAdItem()

            if (!isAd()) {
                refreshStore()
            }
        }
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (!isAd()) {
            return
        }

        stopCurrentAd()
    }

    /**
     * Pauses the ad, warns, and stops it without starting queued items.
     */
    private fun onCastWaitingForDevice(event: PlayerEvent.CastWaitingForDevice) {
        if (!isAd()) {
            return
        }

        pauseAd(adPlayer, mainHandler)
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because a cast session is started. " +
                    "Ad playback is not supported during casting.",
            ),
        )
        stopCurrentAd(loadNext = false)
    }

    override fun loadAd(scheduledAdItem: ScheduledAdItem) {
        val adStatus = scheduledAdItem.adItemStatus
        // Finished items are ignored rather than queued.
        val isAlreadyPlayed = adStatus.isFinished()
        if (isAlreadyPlayed) {
            scheduledAdItem.toString()
            return
        }

        enqueue(scheduledAdItem)
        playNextAdItem()
    }

    /**
     * Stops the ad currently played and moves to the next in the scheduling queue.
     *
     * @param loadNext whether the next ad should be played afterwards.
     */
    private fun stopCurrentAd(loadNext: Boolean = true) {
        val adItem = currentAdItem ?: return

        // Detach listeners before replacing content duration.
        adPlayer.off(adItem.playbackErrorListener)
        adPlayer.off(::onPlaybackFinished)

        // The callback emits an info event once the replacement is applied.
        applyReplaceDuration(adItem, store, timeService, playbackService) {
            eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
        }

        // The replacement duration and the finish events come before the item is cleared, because
        // clearing resets its ad and ad break.
        eventSender.finishAd(adItem)
        clearCurrentAdItem()
        adPlayer.notifyAdsReady()

        // With loadNext false the queue is left untouched and the store is not resumed.
        if (loadNext) {
            playNextAdItem()
            if (!isAd()) {
                refreshStore()
            }
        }
    }

    private fun clearCurrentAdItem() {
        // Observer and error listener are detached and the item is reset before the slot is freed.
        val adItem = currentAdItem ?: return

        adItem.removeObserver(statusListener)
        adPlayer.off(adItem.playbackErrorListener)
        adItem.clearErrorListeners()
        resetCurrentAdItem()
        scheduledAdItemManager.removeAdItem(adItem)
        currentAdItem = null
    }

    private fun startAd(adPlayer: PlayerWrapper, adItem: ScheduledAdItem) {
        // Listeners are registered on the main thread before loading the tag, so the Load event
        // reaches onSourceLoad.
        mainHandler.post {
            adPlayer.on(::onSourceLoad)
            adPlayer.on(::onPlaybackFinished)
            adPlayer.on(PlayerEvent.Error::class.java, adItem.playbackErrorListener)

            adPlayer.loadUrl(getAdTag(adItem))
        }
    }
}
