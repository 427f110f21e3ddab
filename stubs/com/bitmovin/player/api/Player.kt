// Stands in for the video player SDK's player (not served by any registry). It renders and
// decodes nothing: it keeps the playback state the app reads and sends the events it listens to.
package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlin.reflect.KClass

/**
 * Times are in seconds. Listeners are called on the thread that made the call, in the order they
 * were added.
 */
class Player private constructor(val context: Context, val config: PlayerConfig) {

    private class Registration(val eventClass: KClass<out Event>, val action: (Nothing) -> Unit)

    private val registrations = mutableListOf<Registration>()

    /**
     * The loaded source, or null before load and after destroy.
     */
    var source: SourceConfig? = null
        private set

    var isPlaying: Boolean = false
        private set

    /**
     * No media is decoded, so a source counts as on demand.
     */
    var isLive: Boolean = false
        private set

    var currentTime: Double = 0.0
        private set

    /**
     * 0 while the media's length is unknown, which for this player is always.
     */
    var duration: Double = 0.0
        private set

    private var firstFrameRendered = false

    private val playedAds = mutableSetOf<AdItem>()

    /**
     * Nothing is buffered ahead, since no media is fetched.
     */
    val buffer: BufferApi = object : BufferApi {
        override fun getLevel(type: BufferType, media: MediaType) = BufferLevel(0.0, type, media)
    }

    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        registrations.add(Registration(eventClass, action))
    }

    /**
     * Removes every registration of the given action.
     */
    fun <E : Event> off(action: (E) -> Unit) {
        registrations.removeAll { it.action == action }
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit(event: Event) {
        // A copy, so listeners may call on() or off() while the event is sent.
        registrations.filter { it.eventClass.java.isInstance(event) }.forEach {
            (it.action as (Event) -> Unit).invoke(event)
        }
    }

    /**
     * Replaces the current source. A source without a URL fails with SourceEvent.Error; else
     * SourceEvent.Loaded and PlayerEvent.Ready follow.
     */
    fun load(sourceConfig: SourceConfig) {
        unload()
        if (sourceConfig.url.isBlank()) {
            emit(SourceEvent.Error(SourceErrorCode.General, "The source has no URL"))
            return
        }
        source = sourceConfig
        val options = sourceConfig.options
        currentTime = if (options.startOffsetTimelineReference == TimelineReferencePoint.End) {
            (duration - (options.startOffset ?: 0.0)).coerceAtLeast(0.0)
        } else {
            options.startOffset ?: 0.0
        }
        emit(SourceEvent.Loaded(sourceConfig))
        emit(PlayerEvent.Ready())
    }

    private fun unload() {
        source = null
        isPlaying = false
        isLive = false
        currentTime = 0.0
        duration = 0.0
        firstFrameRendered = false
        playedAds.clear()
    }

    /**
     * Starts playback of the loaded source. Scheduled pre-rolls come first; no ad is played here,
     * so each ends with PlayerEvent.AdError.
     */
    fun play() {
        if (source == null || isPlaying) return
        config.advertisingConfig.schedule
            .filter { it.position == "pre" && playedAds.add(it) }
            .forEach { emit(PlayerEvent.AdError(it, "No ad could be played")) }
        isPlaying = true
        emit(PlayerEvent.Play(currentTime))
        if (!firstFrameRendered) {
            firstFrameRendered = true
            emit(PlayerEvent.RenderFirstFrame())
        }
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        emit(PlayerEvent.Paused(currentTime))
    }

    /**
     * Moves the position to the given time, not before 0 and, once the length is known, not past
     * the end.
     */
    fun seek(time: Double) {
        if (source == null) return
        currentTime = if (duration > 0.0) time.coerceIn(0.0, duration) else time.coerceAtLeast(0.0)
        emit(PlayerEvent.Seeked())
        emit(PlayerEvent.TimeChanged(currentTime))
    }

    /**
     * Lifecycle hook of the host's onStop; nothing is rendered, so there is no surface to free.
     */
    fun onStop() {}

    /**
     * Unloads the source and drops every listener; the player is not used afterwards.
     */
    fun destroy() {
        unload()
        registrations.clear()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, playerConfig: PlayerConfig): Player = Player(context, playerConfig)
    }
}
