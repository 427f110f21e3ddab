package com.bitmovin.player.ads2

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.connection.PlayerStateUtils
import com.bitmovin.player.time.LowLatencyController
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Collections

internal class AdScheduleController(
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    scopeProvider: CoroutineScopeProvider,
    private val timeService: LowLatencyController,
    private val adLoader: AdSchedulerListener,
    private val adPlayer: AdPlaybackController,
    private var adViewGroup: ViewGroup?,
) : AdItemHandler, AdViewGroupObserver {

    /**
     * A thread-safe list of ads scheduled to play.
     */
    private val scheduledItems: MutableList<AdItemController> = Collections.synchronizedList(mutableListOf())

    /**
     * A position comparator for ordering elements of [scheduledItems].
     */
    private val timeComparator = AdPositionComparator(timeService.duration)

    /** A total count of registered ads, used as an ID */
    private var adCounter: Int = 0

    private val scope = scopeProvider.createMainScope()

    init {
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.RenderFirstFrame::class, ::onRenderFirstFrame)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
    }

    override fun release() {
        eventEmitter.off(::onTimeChanged)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onPlaylistTransition)
        // Cancelling first stops queued time updates from running against the cleared schedule.
        scope.cancel()
        clear()
    }

    /**
     * Stops tracking an ads state and removes it from the schedule.
     */
    private fun removeScheduledItem(scheduledAdItem: AdItemController) {
        scheduledAdItem.removeObserver(itemStatusCallback)
        scheduledItems.remove(scheduledAdItem)
    }

    /**
     * Updates the comparator with the content duration and re-sorts the scheduled ads.
     *
     * @param duration The total duration of the current content, in seconds.
     */
    private fun applyDuration(duration: Double) {
        timeComparator.position = duration
        Collections.sort(scheduledItems, timeComparator)
    }

    /**
     * Plays the scheduled ads that are due at the given position and removes them from the schedule.
     *
     * @param time The current playback time position
     * @param duration The total duration of the content
     */
    private fun playDueAds(time: Double, duration: Double) {
        // Uses the iterator's own remove so items can be dropped mid-loop without a
        // ConcurrentModificationException; ads that are due but cannot render yet stay scheduled
        // and are retried on the next call.
        with(scheduledItems.iterator()) {
            while (hasNext()) {
                val scheduledAdItem = next()
                if (scheduledAdItem.shouldStartAd(time, duration)) {
                    // Progressive ads start without a view group check; every other source type
                    // must be renderable in the current adViewGroup.
                    if (getAdSourceType(scheduledAdItem) == AdSourceType.Progressive
                        || scheduledAdItem.isRenderable(adViewGroup)
                    ) {
                        // The observer is detached before hand-off, so status changes during ad
                        // playback no longer reach this scheduler.
                        scheduledAdItem.removeObserver(itemStatusCallback)
                        remove()
                        adPlayer.loadAd(scheduledAdItem)
                    }
                }
            }
        }
    }

    private fun onItemStatusChanged(
        scheduledAdItem: AdItemController,
        adItemPlayerState: AdPlayerState,
    ) {
        // A failed ad is dropped from the schedule and never retried.
        if (adItemPlayerState == AdPlayerState.ERROR) {
            removeScheduledItem(scheduledAdItem)
        }
    }

    private fun onTimeChanged(timeChanged: PlayerEvent.TimeChanged) {
        // Runs later on the main scope, so the connection state and duration are read when the
        // block runs, not when the event fired.
        scope.launch {
            if (PlayerStateUtils.isDisconnected(store.playerStore.connectionState.value)) return@launch
            val time = timeChanged.time
            val duration = timeService.duration
            // No sorting or scheduling happens while the duration reads -1.0.
            if (duration == -1.0) return@launch
            updateDuration(duration)
            loadPendingAds(time, duration)
            playDueAds(time, duration)
        }
    }

    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        if (PlayerStateUtils.isDisconnected(store.playerStore.connectionState.value)) return
        val duration = timeService.duration
        // Passing the duration as the time treats playback as being at the end, so ads positioned
        // at the end become due.
        loadPendingAds(duration, duration)
        playDueAds(duration, duration)
    }

    /**
     * Schedules an ad item to be played and starts observing for its status.
     *
     * @param adItem The ad item to be scheduled.
     */
    private fun scheduleItem(adItem: AdItemController) {
        adItem.addObserver(itemStatusCallback)
        scheduledItems.add(adItem)
        Collections.sort(scheduledItems, timeComparator)

        // IDs start at 1 and are never reset by clear, so they stay unique across playlist
        // transitions.
        val adId = ++adCounter
        eventEmitter.emit(PlayerEvent.AdScheduled(adId))
    }

    /**
     * One shared instance, so removeObserver detaches exactly what addObserver attached.
     */
    private val itemStatusCallback: AdStateListener = AdStateListener(::onItemStatusChanged)

    private fun onPlay(event: PlayerEvent.Play) {
        if (PlayerStateUtils.isDisconnected(store.playerStore.connectionState.value)) return
        val time = event.time
        val duration = timeService.duration
        if (duration == -1.0) return
        updateDuration(duration)
        loadPendingAds(time, duration)
        playDueAds(time, duration)
    }

    private fun onRenderFirstFrame(firstFrame: PlayerEvent.RenderFirstFrame) {
        // This event carries no time, so the position is read from the store.
        val time = store.playbackState.time.value.toDouble()
        val duration = timeService.duration
        if (duration == -1.0) return
        updateDuration(duration)
        loadPendingAds(time, duration)
        // Preloading always happens on the first frame, but ads only start if the player is
        // already active.
        if (store.playbackState.playerState.value.isActive) playDueAds(time, duration)
    }

    private fun onPlaylistTransition(transition: PlayerEvent.PlaylistTransition) {
        clear()
    }

    override fun onAdViewGroupUpdate(oldViewGroup: ViewGroup?, newViewGroup: ViewGroup?) {
        this.adViewGroup = newViewGroup
    }

    /**
     * Implementation for [AdItemHandler.handleAdItem] to schedule an ad item.
     *
     * @param scheduledAdItem the item to be handled by the scheduler.
     */
    override fun handleAdItem(scheduledAdItem: AdItemController) {
        scheduleItem(scheduledAdItem)
    }

    fun clear() {
        synchronized(scheduledItems) {
            scheduledItems.forEach { it.removeObserver(itemStatusCallback) }
            scheduledItems.clear()
        }

        eventEmitter.emit(PlayerEvent.Info("Cleared ad schedule"))
    }

    private fun updateDuration(duration: Double) {
        // Re-sorting only happens when the duration actually changes.
        if (duration != timeComparator.position) {
            applyDuration(duration)
        }
    }

    /**
     * Loads any not yet loaded ad items that are due for preloading at the given position, without
     * triggering playback.
     *
     * @param time The incoming playback position
     * @param duration The video duration
     */
    private fun loadPendingAds(time: Double, duration: Double) {
        scheduledItems.forEach {
            // Only NOT_LOADED items are passed on, so an ad is not handed to the loader twice.
            if ((it.state == AdPlayerState.NOT_LOADED) && it.shouldPreloadAd(time, duration)) {
                adLoader.onAdItemScheduled(it)
            }
        }
    }
}
