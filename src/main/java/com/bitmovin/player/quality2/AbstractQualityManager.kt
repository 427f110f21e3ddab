/*
 * Keeps the list of qualities offered for one media type, the selected quality, and the last
 * player state from the cast device. register subscribes to cast player-state, cast-stopped and
 * unloaded events, and dispose removes the same three listeners. When casting stops or a source
 * unloads, reset runs: it empties the list and restores the auto quality. setQualities merges an
 * incoming array into the list by id, lets the subclass relabel new entries through
 * createLabeledQuality, and emits Ready whenever the list changed.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.cast.CastPlayer2
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.TimedEventListener
import com.bitmovin.player.utils.StringUtil
import com.bitmovin.player.utils.TrackLabels

/**
 * Manages the list of available qualities.
 */
internal abstract class AbstractQualityManager<E : Quality>(
    private val autoQuality: E,
    protected val eventBus: CastPlayer2,
    protected val eventEmitter: PlayerEventEmitter,
    protected val sourceProvider: SourceStore,
) : Disposable {

    // The currently selected quality, or the autoQuality if none is selected
    protected var selectedQuality: E = autoQuality

    // The last received PlayerState object from the cast device
    protected var playerState: PlayerState? = null

    /**
     * Becomes true on the first player state that reports ready, and goes back to false only in
     * reset.
     */
    protected var playerReady: Boolean = false

    private val castStoppedListener = EventListener<PlayerEvent.CastStopped> { onCastStopped(it) }

    private val playerStateListener = object : TimedEventListener<PrivateCastEvent.PlayerState> {
        override fun onEvent(event: PrivateCastEvent.PlayerState) {
            // Events without a player state are skipped, so the last known state is kept.
            event.playerState?.let { newPlayerState ->
                playerState = newPlayerState

                if (!playerReady && newPlayerState.isReady) {
                    playerReady = true
                }
            }
        }
    }

    private val unloadedListener = EventListener<SourceEvent.Unloaded> { onUnloaded(it) }

    /**
     * setQualities adds and removes entries by id, and reset clears it.
     */
    protected val qualities: MutableList<E> = ArrayList()

    init {
        reset()
    }

    override fun dispose() {
        eventBus.unsubscribe(playerStateListener)
        eventEmitter.off(castStoppedListener)
        eventEmitter.off(unloadedListener)
    }

    /**
     * Overrides that skip super lose these subscriptions; dispose removes exactly these three.
     */
    open fun register() {
        eventBus.subscribeType(PrivateCastEvent.PlayerState::class.java, playerStateListener)
        eventEmitter.on(PlayerEvent.CastStopped::class.java, castStoppedListener)
        eventEmitter.on(SourceEvent.Unloaded::class.java, unloadedListener)
    }

    open fun reset() {
        qualities.clear()
        selectedQuality = autoQuality
        playerReady = false
        playerState = null
    }

    private fun onCastStopped(castStopped: PlayerEvent.CastStopped) = reset()

    private fun onUnloaded(unloaded: SourceEvent.Unloaded) = reset()

    /**
     * The removal candidates start as a copy of the current list, and each incoming id found there
     * is struck off, so what is left is no longer offered. For current [a, b] and incoming [b, c],
     * b is kept, c is added, a is removed, and Ready is emitted.
     */
    open fun setQualities(qualities: Array<E>) {
        val removeQualities = ArrayList<E>(this.qualities)
        val addQualities = ArrayList<E>()
        for (i in qualities.indices) {
            val quality = qualities[i] ?: continue
            if (removeMatching(removeQualities, quality)) {
                continue // Already have this quality
            }

            val source = sourceProvider.removeCurrentSource()
            val newLabel = TrackLabels.getLabel(source?.config, qualities[i])
            // Only new qualities are relabeled, and the relabeled copy is written back into the
            // caller's array.
            if (newLabel != qualities[i].label) {
                qualities[i] = createLabeledQuality(qualities[i], newLabel)
            }

            addQualities.add(qualities[i])
        }

        // If the incoming ids are the same as the current ones, nothing changes and no Ready event
        // is emitted.
        if (addQualities.size == 0 && removeQualities.size == 0) return // No updates made

        for (quality in removeQualities) {
            this.qualities.remove(quality)
        }

        for (quality in addQualities) {
            this.qualities.add(quality)
        }

        eventEmitter.emit(PlayerEvent.Ready())
    }

    /**
     * The id "auto" yields autoQuality even when it is not in the list; otherwise this returns the
     * first quality with a matching id, or null.
     */
    open fun findQuality(id: String): E? {
        if (StringUtil.areEqual(id, "auto")) {
            return autoQuality
        }

        for (quality in qualities) {
            if (StringUtil.areEqual(quality.id, id)) {
                return quality
            }
        }
        return null
    }

    abstract fun createLabeledQuality(quality: E, label: String): E

    companion object {
        @JvmStatic
        fun <T : Quality> removeMatching(list: MutableList<T>, quality: T): Boolean {
            val itr = list.iterator()
            while (itr.hasNext()) {
                if (StringUtil.areEqual(quality.id, itr.next().id)) {
                    itr.remove()
                    return true
                }
            }
            return false
        }
    }
}
