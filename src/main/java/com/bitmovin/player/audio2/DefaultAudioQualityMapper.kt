/*
 * Maps each format of a track group to an AudioQuality built from the source's config. A format is
 * dropped, and a filtered warning is emitted for it, when the filter returns true. Results keep
 * the group's format order.
 */
package com.bitmovin.player.audio2

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.loading.toFormatList
import com.bitmovin.player.quality2.TrackSelectionFilter
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal class DefaultAudioQualityMapper(
    sourceId: String,
    sourceProvider: SourceStore,
    private val mediaFormatFilter: TrackSelectionFilter,
    private val deficiencyService: SourceEventEmitter,
) : AudioQualityMapper {

    /**
     * The config is looked up once at construction, so the source must already be registered under
     * sourceId.
     */
    private val config = sourceProvider.getSourceById(sourceId).config

    override fun getAudioQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappedTrackInfo,
    ): List<AudioQuality> =
        trackGroup.toFormatList().mapIndexedNotNull { index, format ->
            if (mediaFormatFilter.accept(mappedTrackInfo, trackGroup, index)) {
                // A true result from accept removes the format, e.g. formats 0 and 2 kept and 1
                // rejected gives two qualities and one warning.
                AudioQualityFactory.reportFiltered(deficiencyService, format)
                null
            } else {
                AudioQualityFactory.createAudioQuality(format, config)
            }
        }
}
