/*
 * Watches one HLS source's window information and turns the SCTE tags of its media playlist into
 * metadata whenever that playlist changes. Tags are first shifted by the window's relative start
 * in milliseconds. Tags not yet in seenTags are emitted once as MetadataParsed source events. Then
 * the scheduler is cleared and refilled with every shifted tag. The subscription is started in
 * init in a scope created at construction, and dispose cancels it.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getHlsManifest
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.Scheduler
import com.bitmovin.player.scope.toMillis
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.time.WindowInformation
import com.bitmovin.player.time.relativeWindowStartTime
import com.bitmovin.player.utils.MetadataConverter
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.k_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Extracts metadata from the HLS stream and emits it as a [SourceEvent].
 */
internal class ScteMetadataTranslator(
    private val sourceId: String,
    scopeProvider: CoroutineScopeProvider,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: PlayerEngine,
    private val schedule: Scheduler<MetadataHolder>,
) : ScteMetadataListener {

    /**
     * Last media playlist handled; equality with the new one decides whether anything is emitted
     * or rescheduled.
     */
    private var lastPlaylist: HlsMediaPlaylist? = null
    /**
     * Only ever added to, so each tag value is announced once per translator. Tags are stored
     * after offsetting, so the same tag under a different window start counts as new.
     */
    private val seenTags = HashSet<k_2>()
    private val scope = scopeProvider.createMainScope()

    /**
     * Each non-null window information value triggers a playlist check against the player's
     * current timeline.
     */
    init {
        store.state.windowInformation.asFlow().filterNotNull()
            .onEach { refreshPlaylist(exoPlayer.currentTimeline, it) }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun refreshPlaylist(timeline: Timeline, windowInformation: WindowInformation) {
        val newPlaylist = timeline.getHlsManifest(sourceId)?.mediaPlaylist
        // A null playlist also counts as a change: lastPlaylist is reset and nothing is emitted,
        // so the next non-null playlist is handled in full.
        if (newPlaylist != lastPlaylist) {
            lastPlaylist = newPlaylist

            lastPlaylist?.let {
                windowInformation.relativeWindowStartTime.toMillis().let { relativeWindowStartTime ->
                    emitScteEvents(it, relativeWindowStartTime)
                }
            }
        }
    }

    private fun emitScteEvents(playlist: HlsMediaPlaylist, startTimeMs: Long) {
        // Example: if the relative window start converts to 10000, a tag whose b is 2000 becomes
        // one whose b is 12000, with a and c copied unchanged.
        val scteTags = playlist.w.offsetTags(startTimeMs)
        // getUnseenMetadata also records these tags in seenTags, so later refreshes skip them.
        for (metadata in scteTags.getUnseenMetadata(seenTags)) {
            eventEmitter.emit(SourceEvent.MetadataParsed(metadata, "SCTE"))
        }

        scheduleScteTags(scteTags)
    }

    private fun scheduleScteTags(tags: List<k_2>) {
        // Clearing first keeps only the latest playlist's tags scheduled. All of them are
        // rescheduled, including those already emitted above.
        schedule.clear()

        tags.forEach {
            val convertedMetadata = MetadataConverter.convertScteTagToScteMetadata(it)
            // Each holder is labelled SCTE and scheduled at the tag's shifted b value.
            schedule.schedule(
                MetadataHolder(metadata = convertedMetadata, type = "SCTE"),
                it.b,
            )
        }
    }

}
