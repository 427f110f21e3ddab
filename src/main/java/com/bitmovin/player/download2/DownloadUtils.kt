/*
 * Maps ExoPlayer track groups and formats to stream keys and track types, and pulls stream keys
 * out of option entries by their chosen action. findStreamKey finds the renderer that maps a track
 * group, forces a selection of that single track on the helper, and reads the stream keys of the
 * resulting request. It therefore changes the helper's track selections as it goes. The public
 * functions forward to the private ones.
 */
package com.bitmovin.player.download2

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.offline.options.InternalOfflineOptionEntry
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import p6.w_2

internal object DownloadUtils {
    val logger = vx.b_2.i(DownloadHandler::class.java)
    /**
     * Formats whose track type is not in this list are skipped by DownloadHandler.selectFormats.
     */
    val supportedTrackTypes = listOf(C.TRACK_TYPE_TEXT, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO)

    /**
     * Converts a track of a track group to a StreamKey.
     */
    private fun findStreamKey(
        helper: DownloadHelper,
        periodIndex: Int,
        trackGroup: TrackGroup,
        trackIndex: Int,
    ): StreamKey? {
        // Each renderer's groups are searched for this exact track group, and the first renderer
        // that maps it decides the result.
        for (rendererIndex in 0 until helper.getMappedTrackInfo(periodIndex).rendererCount) {
            val rendererGroupIndex = helper.getMappedTrackInfo(periodIndex)
                .getTrackGroups(rendererIndex).indexOf(trackGroup)

            if (rendererGroupIndex != -1) {
                // Earlier selections for the period are cleared, so the request below reflects
                // only this one override.
                helper.clearTrackSelections(periodIndex)
                helper.addTrackSelectionForSingleRenderer(
                    periodIndex,
                    rendererIndex,
                    DefaultTrackSelector.Parameters.Z,
                    listOf(DefaultTrackSelector.SelectionOverride(rendererGroupIndex, trackIndex)),
                )
                // Only the stream keys of this request are read. The first key belonging to the
                // period is returned, or null if there is none.
                val streamKeys = helper.getDownloadRequest(null).streamKeys
                // Pick the first stream key of the period.
                return streamKeys.firstOrNull { it.periodIndex == periodIndex }
            }
        }

        // Reached when no renderer maps the track group; the null result makes DownloadHandler
        // skip the format.
        logger.d("Unable to retrieve valid stream key for ${trackGroup.getFormat(trackIndex)}.")
        return null
    }

    /**
     * Uses the sample MIME type when one is present. Without it, a format with both width and
     * height set counts as video, and anything else is C.TRACK_TYPE_UNKNOWN, which
     * supportedTrackTypes excludes.
     */
    private fun resolveTrackType(format: Format): Int {
        return if (format.sampleMimeType != null) {
            w_2.k(format.sampleMimeType)
        } else if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
            C.TRACK_TYPE_VIDEO
        } else {
            C.TRACK_TYPE_UNKNOWN
        }
    }

    fun getStreamKey(helper: DownloadHelper, periodIndex: Int, trackGroup: TrackGroup, trackIndex: Int) =
        findStreamKey(helper, periodIndex, trackGroup, trackIndex)

    fun getTrackType(format: Format) = resolveTrackType(format)

    /**
     * Keeps the entries whose action equals the given one, so a null action never matches. Every
     * kept entry must be an InternalOfflineOptionEntry, or the cast throws ClassCastException.
     */
    private fun List<OfflineOptionEntry>.collectStreamKeys(action: OfflineOptionEntryAction): List<StreamKey> =
        filter { it.action != null && it.action == action }
            .map { (it as InternalOfflineOptionEntry).streamKey }
            .toMutableList()

    /**
     * Used by DownloadHandler to get the keys marked Download or Delete.
     */
    fun List<OfflineOptionEntry>.getStreamKeys(action: OfflineOptionEntryAction) =
        collectStreamKeys(action)
}
