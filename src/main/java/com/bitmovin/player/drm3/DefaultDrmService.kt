/*
 * Watches the source's loaded media and, whenever a non-null value arrives, reads this source's
 * HLS manifest from the engine's current timeline and emits a DrmDataParsed event for each
 * Widevine scheme data not reported before. Collection starts in init inside the scope from
 * createMainScope and stops only when dispose cancels that scope. The seen list lasts for the
 * whole service lifetime, so each distinct scheme data is emitted at most once, however many
 * manifest updates arrive.
 */
package com.bitmovin.player.drm3

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getHlsManifest
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.SourceStore3
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DefaultDrmService(
    private val sourceId: String,
    scopeProvider: CoroutineScopeProvider,
    store: SourceStore3,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: PlayerEngine,
) : DrmService {

    /**
     * Only grows and is never cleared; contains() matches entries by SchemeData equality.
     */
    private val seenSchemeData: MutableList<SchemeData> = mutableListOf()
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    init {
        store.state.loadedMedia
            // Only react once a value is present
            .flow.filterNotNull()
            // Get the current HlsManifest and process it
            .onEach {
                // If the timeline holds no HLS manifest for sourceId, the update is ignored.
                exoPlayer.getCurrentTimeline().getHlsManifest(sourceId)?.let { processManifest(it) }
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processManifest(manifest: HlsManifest) {
        // Collect all DRM Scheme Data from all segments
        val schemeData = manifest.mediaPlaylist.segments.flatMap { segment ->
            segment.drmInitData?.let { data ->
                data.getSchemeDataForUuid(WidevineConfig.UUID)
            } ?: emptyList()
        }.distinct()

        // Get scheme data, which has not been seen yet
        val unseenSchemeData = schemeData.filterNot { item -> seenSchemeData.contains(item) }

        // distinct() removes repeats within one manifest, and the seen list removes repeats from
        // earlier ones. For example, if manifest 1 yields A and B and manifest 2 yields B and C,
        // the second pass emits only C.
        for (unseenSchemeDatum in unseenSchemeData) {
            // Add new data to be seen
            seenSchemeData.add(unseenSchemeDatum)

            // The entry is marked seen before this check, so data without a payload would be
            // suppressed later but never emitted.
            unseenSchemeDatum.data?.let { data ->
                eventEmitter.emit(SourceEvent.DrmDataParsed(DrmData(data, DrmData.Type.PsshBox)))
            }
        }
    }
}
