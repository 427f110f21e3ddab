package com.bitmovin.player.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.quality2.TrackSelectionFilter
import com.bitmovin.player.loading.toFormatList
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Implementation of [VideoQualityMapper] that maps the formats of a [TrackGroup] to [VideoQuality] instances,
 * skipping formats rejected by the media format filter and reporting them to the deficiency service.
 *
 * @param sourceId the source identifier
 * @param sourceProvider the provider of the source
 * @param mediaFormatFilter the media format filter
 * @param deficiencyService the service notified about filtered formats
 */
internal class TrackQualityMapper(
    sourceId: String,
    sourceProvider: SourceStore,
    private val mediaFormatFilter: TrackSelectionFilter,
    private val deficiencyService: SourceEventEmitter
) : VideoQualityMapper {
    /**
     * Resolved once at construction, so every quality this mapper builds uses this config.
     */
    private val sourceConfig: SourceConfig = sourceProvider.getSourceById(sourceId).config

    /**
     * Maps the formats of the given [TrackGroup] to [VideoQuality] instances,
     * skipping formats rejected by the media format filter.
     *
     * @param trackGroup the track group
     * @param mappedTrackInfo the mapped track info used by the filter
     *
     * @return the list of [VideoQuality] instances for the formats in [trackGroup]
     */
    override fun mapToVideoQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): List<VideoQuality> {
        // index is the format's position in trackGroup, which the filter uses to identify it. The
        // output keeps group order and can be shorter than the group.
        return trackGroup.toFormatList().mapIndexedNotNull { index, format ->
            if (mediaFormatFilter.accept(mappedTrackInfo, trackGroup, index)) {
                reportFiltered(deficiencyService, format)
                null
            } else {
                format.toVideoQuality(sourceConfig)
            }
        }
    }
}
