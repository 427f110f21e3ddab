/*
 * Helpers for the offline DRM downloader: null-safe access to the halves of an Android Pair,
 * lookups of DASH adaptation sets and representations addressed by a StreamKey, and searches that
 * return the first Format carrying DRM init data from a Smooth manifest or a prepared
 * DownloadHelper. createDownloader builds an OfflineDrmDownloader whose warning and info callbacks
 * do nothing.
 */
package com.bitmovin.player.offlinedrm

import android.util.Pair
import androidx.annotation.RequiresApi
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest

internal val logger: vx.a_2 = vx.b_2.i(OfflineDrmDownloader::class.java)

/**
 * A null Pair yields null instead of throwing, so a missing key status compares unequal to any
 * number.
 */
internal fun <F, S> Pair<F, S>?.getFirstValue() = this?.first

internal fun <F, S> Pair<F, S>?.getSecondValue() = this?.second

/**
 * Period, group and stream indices are used as list indices unchecked, so a key that does not fit
 * this manifest throws.
 */
internal fun DashManifest.getStreamGroupType(streamKeys: StreamKey): Int =
    getPeriod(streamKeys.periodIndex).adaptationSets[streamKeys.groupIndex].type

internal fun DashManifest.findRepresentation(streamKeys: StreamKey): Representation =
    getPeriod(streamKeys.periodIndex).adaptationSets[streamKeys.groupIndex].representations[streamKeys.streamIndex]

/**
 * The sequence is lazy: stream elements and their formats are scanned in order and scanning stops
 * at the first format with DRM init data.
 */
internal fun SsManifest.firstDrmFormat() = streamElements
    .asSequence()
    .flatMap { it.formats.asSequence() }
    .firstOrNull { it.drmInitData != null }

/**
 * Every period is searched before firstOrNull picks the result, so the format comes from the
 * lowest-numbered period that has one.
 */
internal fun DownloadHelper.firstHelperFormat() = (0 until periodCount)
    .mapNotNull { periodIndex ->
        val trackGroups = getTrackGroups(periodIndex)
        trackGroups.collectGroupWithDrm()
    }
    .firstOrNull()

/**
 * Checks each group of the array in order and keeps the first group that yields a DRM format.
 */
private fun TrackGroupArray.collectGroupWithDrm(): Format? = (0 until length)
    .mapNotNull { periodIndex -> get(periodIndex).collectTrackWithDrm() }
    .firstOrNull()

private fun TrackGroup.collectTrackWithDrm(): Format? =
    (0 until length).firstNotNullOfOrNull { trackId -> getFormat(trackId).takeIf { it.drmInitData != null } }

/**
 * The downloader keeps its default of clearing the stored license when no tracks are downloaded.
 */
@RequiresApi(18)
internal fun createDownloader(
    offlineContent: OfflineContent,
    userAgent: String,
    streamKeys: List<StreamKey>,
): OfflineDrmDownloader = OfflineDrmDownloader(
    offlineContent,
    userAgent,
    streamKeys = streamKeys,
    sourceWarningCallback = { _, _ -> },
    sourceInfoCallback = { },
    offlineWarningCallback = { _, _ -> }
)
