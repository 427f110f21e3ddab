/*
 * Watches window information updates. Whenever the current timeline yields an HLS manifest whose
 * `c` differs from the last one seen, it parses its date-range metadata and shifts start dates by
 * the session start time. It emits a MetadataParsed event for each id not seen before, then
 * rebuilds the scheduler with every parsed entry. Parse failures become a MetadataParsingFailed
 * warning. The processed-id set and the last playlist are shared between updates until dispose
 * cancels the scope.
 */
package com.bitmovin.player.factory

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getHlsManifest
import com.bitmovin.player.metadata.MetadataHolder
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.Scheduler
import com.bitmovin.player.scope.secondsToMillis
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.SourceStore3
import com.google.android.exoplayer2.source.hls.playlist.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * This class is in charge to parse all (EXT-X-DATERANGE) tags on HLS playlist
 * and schedule metadata to fire at the correct timestamp using our internal Schedule class.
 */
internal class DefaultDateRangeMetadataTranslator(
    private val sourceId: String,
    scopeProvider: CoroutineScopeProvider,
    store: SourceStore3,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: PlayerEngine,
    private val schedule: Scheduler<MetadataHolder>,
    private val metadataParser: DateRangeMetadataParser,
    private val deficiencyService: SourceEventEmitter,
) : DateRangeMetadataTranslator {

    /**
     * All collection runs in this main scope, so cancelling it in dispose stops any further
     * processing.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Ids that already had a MetadataParsed event emitted; this keeps events from repeating across
     * playlist refreshes.
     */
    private val processedIds = mutableSetOf<String>()
    private var currentPlaylist: g_2? = null

    init {
        store.state.windowInformationStore.flow()
            .filterNotNull()
            .onEach { windowInfo ->
                val hlsManifest = exoPlayer.currentTimeline.getHlsManifest(id = sourceId)
                    ?: return@onEach
                // An unchanged playlist, compared by equality, is skipped so the same tags are not
                // parsed and rescheduled on every window update.
                if (currentPlaylist == hlsManifest.c) return@onEach
                currentPlaylist = hlsManifest.c

                processPlaylist(
                    mediaPlaylist = hlsManifest.c,
                    referenceTimestamp = windowInfo.sessionStartTime.toSecondsDouble(),
                )
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
        processedIds.clear()
    }

    private fun List<DateRangeMetadata>.filterNewTags(): List<DateRangeMetadata> {
        return filter { it.id !in processedIds }
    }

    private fun List<DateRangeMetadata>.markProcessed() {
        processedIds += map { it.id }
    }

    private fun processPlaylist(mediaPlaylist: g_2, referenceTimestamp: Double) {
        when (val result = metadataParser.parse(mediaPlaylist)) {
            is ParseResult.Success -> {
                // Start dates become relative to the session start: a tag at 1000.0 s with a
                // session start of 990.0 s gets startDate 10.0.
                val parsedMetadata = result.result.applyReferenceTimestamp(referenceTimestamp)
                val newMetadata = parsedMetadata.filterNewTags()
                newMetadata.markProcessed()
                newMetadata.forEach { metadata ->
                    eventEmitter.emit(
                        SourceEvent.MetadataParsed(
                            metadata = Metadata(listOf(metadata), metadata.startDate),
                            type = "DATERANGE",
                        ),
                    )
                }

                // The schedule is cleared and refilled with all entries, including ones already
                // announced, so it mirrors the latest playlist. Missing durations are scheduled as
                // 0 ms.
                schedule.clear()
                parsedMetadata.forEach { metadata ->
                    val metadataHolder = MetadataHolder(
                        metadata = Metadata(listOf(metadata), metadata.startDate),
                        type = "DATERANGE",
                    )
                    schedule.schedule(
                        item = metadataHolder,
                        startTime = metadata.startDate.secondsToMillis(),
                        duration = metadata.duration?.secondsToMillis() ?: 0L,
                    )
                }
            }

            is ParseResult.Failure -> {
                // On failure nothing is emitted or rescheduled, so the previous schedule stays in
                // place. Because currentPlaylist was already updated, the same playlist is not
                // retried.
                deficiencyService.emitWarning(
                    SourceWarningCode.MetadataParsingFailed,
                    result.reason,
                )
            }
        }
    }
}
