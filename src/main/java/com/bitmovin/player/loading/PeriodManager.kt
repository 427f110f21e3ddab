/*
 * Keeps one deferred media period holder per period uid for a media source, creating holders on
 * first request and forwarding their created, updated and track-selection events to the player
 * listener with the uid attached. createPeriod defers preparation on the matching holder, and
 * releasePeriod returns the unwrapped period to the source and drops the holder. When the first
 * non-empty timeline arrives, the holder for index 0 is prepared early if the constructor flag
 * allows it.
 */
package com.bitmovin.player.loading

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.Allocator

class PeriodManager(
        private val mediaSource: MediaSource,
        private val mediaSourceListener: PlayerMediaSourceListener,
        private val prepareFirstPeriodPrematurely: Boolean
) {
    private val periodsById = mutableMapOf<Any, DeferredMediaPeriod>()
    private var timeline: Timeline? = null

    fun setTimeline(timeline: Timeline?) {
        val old = this.timeline
        this.timeline = timeline

        // Prepare the first period as soon as the first non-empty timeline is known.
        if ((old == null || old.periodCount == 0) && timeline != null && timeline.periodCount > 0) {
            // For example, a timeline going from none or 0 periods to 2 triggers this, but going
            // from 2 to 3 periods does not.
            prepareFirstPeriod()
        }
    }

    @Synchronized
    fun createPeriod(externalMediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long) {
        getOrCreateHolder(externalMediaPeriodId.periodUid).deferPrepare(externalMediaPeriodId, allocator, startPositionUs)
    }

    fun getMediaPeriodHolder(mediaPeriodId: MediaSource.MediaPeriodId): DeferredMediaPeriod =
            getOrCreateHolder(mediaPeriodId.periodUid)

    @Synchronized
    fun releasePeriod(mediaPeriod: MediaPeriod) {
        mediaSource.releasePeriod(MediaPeriodFactory.getOriginalPeriod(mediaPeriod))
        // Only deferred holders are removed from the map, keyed by their internal period uid;
        // other periods are released without touching it.
        if (mediaPeriod is DeferredMediaPeriod) {
            periodsById.remove(mediaPeriod.internalMediaPeriodId.periodUid)
        }
    }

    private fun getHolderForIndex(index: Int): DeferredMediaPeriod {
        val timeline = timeline
                ?: throw IllegalStateException("Can not create a period for index, if no timeline is known")

        return getOrCreateHolder(timeline.getUidOfPeriod(index))
    }

    /**
     * A uid already in the map returns its existing holder; otherwise a new one is built and
     * stored, all under the instance lock.
     */
    @Synchronized
    private fun getOrCreateHolder(uid: Any): DeferredMediaPeriod =
            periodsById[uid]
                    ?: MediaPeriodFactory.createMediaPeriodHolder(mediaSource,
                            uid,
                            {
                                mediaSourceListener.onPeriodCreated(uid, it)
                            },
                            {
                                mediaSourceListener.onSourcesUpdated()
                            },
                            {
                                mediaSourceListener.onTracksSelected(uid, it)
                            }).also {
                        periodsById[uid] = it
                    }

    @Synchronized
    private fun prepareFirstPeriod() {
        if (!prepareFirstPeriodPrematurely) return

        getHolderForIndex(0).startPreparation()
    }
}
