package com.bitmovin.player.z0

import com.bitmovin.player.s1.e0
import com.bitmovin.player.s1.f0_2
import com.bitmovin.player.s1.q0_2
import com.bitmovin.player.t1.e_2
import com.bitmovin.player.y0.k_2
import com.bitmovin.player.y0.o_2
import com.bitmovin.player.y0.r_2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import mimetype.MimeTypeUtil

/**
 * Utility for loading DASH thumbnails.
 * The image thumbnail representations (/thumbnail tracks) are embedded within an image adaptation (adaptation set with
 * type 4).
 */
internal class a_2(
    private val thumbnailFactory: k_2,
) {
    /**
     * Load a thumbnail image for the given playback time.
     * @param time The playback time in seconds.
     * @param requestedResolution The requested thumbnail resolution. The representation closest to it is used.
     * @param manifest The DASH manifest.
     * @param periodIndex The index of the period containing the image adaptation.
     * @param selectBaseUrl A function that selects a base URL from a list of options in a DASH manifest.
     *
     * @return The thumbnail image or a message if there was an error.
     */
    fun a(
        time: Double,
        requestedResolution: e0,
        manifest: DashManifest,
        periodIndex: Int,
        selectBaseUrl: (List<BaseUrl>) -> String,
    ): c_2 {
        // An index outside the manifest's periods is reported as a failure, since getPeriod cannot
        // be called with it.
        if (periodIndex < 0 || periodIndex >= manifest.periodCount) {
            return c_2.Failure("Unable to retrieve DASH image adaptation thumbnail: Invalid period index.")
        }

        val period = manifest.getPeriod(periodIndex)
        // A period without an image adaptation set simply has no thumbnails, so this is a success
        // with no thumbnail, not a failure.
        val imageAdaptation = period.adaptationSets.find { it.type == C.TRACK_TYPE_IMAGE }
            ?: return c_2.Success(null)

        // Only multi-segment representations with an image MIME type are kept, because the lookup
        // below goes from time to segment number.
        val imageRepresentations = imageAdaptation.representations
            .filterIsInstance<Representation.MultiSegmentRepresentation>()
            .filter { MimeTypeUtil.isImage(it.format.r) }

        val periodDurationUs = manifest.getPeriodDurationUs(periodIndex)
        val periodStartSeconds = q0_2.c(period.startMs)

        // The time must fall inside the period before any segment lookup. An unknown period
        // duration leaves the upper end open.
        if (!b_2.a(time, periodStartSeconds, periodDurationUs)) {
            return c_2.Failure(
                "Unable to retrieve DASH image adaptation thumbnail: Requested time %s is not within a period."
                    .format(time),
            )
        }

        // Find the representation closest to the requested resolution
        val bestRepresentationPair = imageRepresentations
            .map { representation ->
                val (tilesX, tilesY) = b_2.a(representation)
                // Size of one tile, not of the whole image. For example, a 1600x900 image with a
                // 10x10 grid gives 160x90. The pair with the smallest f0_2.a distance to the
                // requested resolution wins.
                Pair(
                    e0(
                        representation.format.x / tilesX,
                        representation.format.y / tilesY,
                    ),
                    representation,
                )
            }
            .minByOrNull { f0_2.a(it.first, requestedResolution) }
            ?: return c_2.Failure(
                "Unable to retrieve DASH image adaptation thumbnail: No valid representation in image adaptation.",
            )

        // Load thumbnail of the representation
        val (representationResolution, representation) = bestRepresentationPair
        // Segment lookup works in period-relative time, so the period start is subtracted after
        // both values go through q0_2.a.
        val typeSafePeriodStartTimeMs =
            q0_2.a(time) - q0_2.a(periodStartSeconds)
        val segmentNum = representation.getSegmentNum(typeSafePeriodStartTimeMs, periodDurationUs)
        val duration = e_2.c(
            representation.getDurationUs(
                segmentNum,
                C.TIME_UNSET,
            ),
        )
        // getTimeUs is relative to the period start, so the period start is added back to get the
        // absolute segment start in seconds.
        val segmentStartTime = periodStartSeconds + e_2.c(
            representation.getTimeUs(
                segmentNum,
            ),
        )
        val (thumbnailsPerRow, thumbnailsPerColumn) = b_2.a(representation)
        val atom = representation.getSegmentUrl(segmentNum)

        val baseUrl: List<BaseUrl> = representation.baseUrls
        val selectedBasedUrl = selectBaseUrl.invoke(baseUrl)

        // The segment URL is resolved against the single base URL picked by selectBaseUrl.
        val imageUri: String = atom.resolveUriString(selectedBasedUrl)
        val thumbnail = thumbnailFactory.a(
            time,
            r_2(
                representationResolution,
                thumbnailsPerRow,
                thumbnailsPerColumn,
            ),
            o_2(
                segmentStartTime,
                duration,
                imageUri,
            ),
        )

        return c_2.Success(thumbnail)
    }
}
