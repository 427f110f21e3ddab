/*
 * Turns the event streams of a DASH manifest into player metadata. It emits a parse event for each
 * entry not seen before and hands every entry to a scheduler by its start time. A main-scope
 * coroutine watches this source's window info. When the source's current timeline window carries a
 * manifest that differs from the last one handled, that manifest is stored and all of its periods
 * are read again. The schedule is cleared and rebuilt in full on each parse. Disposing stops the
 * watcher and forgets the previous set.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getWindowBySourceId
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.Scheduler
import com.bitmovin.player.scope.microsToMillis
import com.bitmovin.player.scope.toDurationMillis
import com.bitmovin.player.scope.toMillis
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.time.WindowInformation
import com.bitmovin.player.time.isLive
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Period
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DashEventStreamMetadataTranslator(
    scopeProvider: CoroutineScopeProvider,
    private val sourceId: String,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: PlayerEngine,
    private val schedule: Scheduler<MetadataHolder>,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()
    /**
     * Last manifest handled; the inequality check means repeated window-info updates with the same
     * manifest do nothing.
     */
    private var manifest: DashManifest? = null
    /**
     * Metadata from the most recent parse, used only to decide which entries count as new and get
     * emitted.
     */
    private var previousMetadata = emptySet<Metadata>()

    init {
        store.playbackState.windowInfo.flow
            .filterNotNull()
            .onEach { windowInfo ->
                exoPlayer.currentTimeline
                    .getWindowBySourceId(sourceId)
                    ?.let { extractManifest(it) }
                    ?.takeIf { manifest != it }
                    ?.also {
                        manifest = it
                        parseEventMessages(it, windowInfo = windowInfo)
                    }
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
        previousMetadata = emptySet()
    }

    private fun parseEventMessages(
        manifest: DashManifest,
        windowInfo: WindowInformation,
    ) {
        // Zip pairs each presentation time with the event at the same index and drops any extra
        // items of the longer array; emitting happens per entry inside the map, before toSet
        // merges equal entries for scheduling.
        val metadata = manifest.getPeriods()
            .flatMap { period: Period ->
                period.eventStreams.flatMap { eventStream ->
                    eventStream.presentationTimesUs
                        .toList()
                        .zip(eventStream.events.toList())
                        .map { (presentationTimeUs, eventMessage) ->
                            val eventTime = presentationTimeUs.microsToMillis() +
                                period.startMs
                            // Example: an event at 2,000,000 µs in a period starting at 10,000 ms
                            // gives 12,000 ms; a live window adds availabilityStartTimeMs on top,
                            // a non-live one keeps 12,000 ms.
                            val startTime = if (windowInfo.isLive()) {
                                eventTime + manifest.availabilityStartTimeMs
                            } else {
                                eventTime
                            }

                            Metadata(
                                listOf(eventMessage.toMetadataEventMessage()),
                                startTime.toSecondsDouble(),
                            ).also {
                                // Send metadata events that haven't been emitted yet
                                if (it !in previousMetadata) {
                                    eventEmitter.emit(SourceEvent.MetadataParsed(it, "EMSG"))
                                }
                            }
                        }
                }
            }
            .toSet()

        // Replaced rather than merged, so an entry missing from this manifest is emitted again if
        // a later manifest brings it back.
        previousMetadata = metadata

        // Clear all messages and reschedule
        scheduleMetadata(metadata.toList())
    }

    private fun scheduleMetadata(metadataList: List<Metadata>) {
        // Clearing first drops entries that are no longer in the manifest and stops unchanged ones
        // from being queued twice.
        schedule.clear()
        metadataList.forEach { metadata ->
            val durationMs = metadata.eventMessages().firstOrNull()?.durationMs
            // Only the first event message's duration is used; a missing one schedules the entry
            // with a duration of 0 ms.
            schedule.schedule(
                MetadataHolder(
                    metadata = metadata,
                    type = "EMSG",
                ),
                metadata.startTime.toMillis(),
                durationMs?.toDurationMillis() ?: 0L,
            )
        }
    }
}
