/*
 * Helpers that combine buffer positions across a list of loaders and read a loader's primary track
 * type. Positions are folded from startValue, and when nothing moves the running value away from
 * it, a sentinel is returned in place of startValue. Only the two loader classes checked in
 * resolveTrackType yield a real track type.
 */
package com.bitmovin.player.loading

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.source.chunk.i_2
import com.google.android.exoplayer2.source.hls.q_2
import kotlin.math.max
import kotlin.math.min

internal fun List<SequenceableLoader>.getMaxBufferStartPositionUs(startValue: Long): Long {
    return computeMaxBufferStartPositionUs(this, startValue)
}

internal fun List<SequenceableLoader>.getMinBufferedPositionUs(startValue: Long): Long {
    return computeMinBufferedPositionUs(this, startValue)
}

private fun computeMaxBufferStartPositionUs(loaders: List<SequenceableLoader>, startValue: Long): Long {
    var bufferStartPositionUs = startValue
    for (loader in loaders) {
        // Loaders with no known start are skipped. For example, starts of 2_000_000, TIME_UNSET
        // and 3_000_000 give 3_000_000.
        if (loader.bufferStartPositionUs != C.TIME_UNSET) {
            bufferStartPositionUs = max(bufferStartPositionUs, loader.bufferStartPositionUs)
        }
    }
    // An empty list, or one where every start is unset, yields TIME_UNSET.
    return if (bufferStartPositionUs == startValue) C.TIME_UNSET else bufferStartPositionUs
}

private fun computeMinBufferedPositionUs(loaders: List<SequenceableLoader>, startValue: Long): Long {
    var bufferedPositionUs = startValue
    for (loader in loaders) {
        // TIME_END_OF_SOURCE is Long.MIN_VALUE and would win every min, so fully loaded loaders
        // are skipped. For example, 4_000_000 and TIME_END_OF_SOURCE give 4_000_000.
        if (loader.bufferedPositionUs != C.TIME_END_OF_SOURCE) {
            bufferedPositionUs = min(bufferedPositionUs, loader.bufferedPositionUs)
        }
    }
    // If no loader contributed, the list reports end of source.
    return if (bufferedPositionUs == startValue) C.TIME_END_OF_SOURCE else bufferedPositionUs
}

internal fun getTrackType(loader: SequenceableLoader): Int {
    return resolveTrackType(loader)
}

private fun resolveTrackType(loader: SequenceableLoader): Int {
    return when (loader) {
        is i_2 -> (loader as i_2).primaryTrackType
        is q_2 -> (loader as q_2).primaryTrackType
        else -> C.TRACK_TYPE_UNKNOWN
    }
}
