/*
 * Extends ExoPlayer's composite loader so that buffer re-evaluation can be switched off and buffer
 * positions can be read per track type. Loaders are grouped by primary track type once, at
 * construction. A per-type query takes the minimum buffered position or the maximum buffer start
 * within that group, and falls back to the composite's overall value when no loader of that type
 * exists.
 */
package com.bitmovin.player.loading

import android.util.SparseArray
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.CompositeSequenceableLoader
import com.google.android.exoplayer2.source.SequenceableLoader

internal class RebufferGatingCompositeLoader(loaders: Array<out SequenceableLoader>) : CompositeSequenceableLoader(loaders) {
    /**
     * Loaders whose type is not recognised all share the TRACK_TYPE_UNKNOWN entry.
     */
    private val loadersByTrackType: SparseArray<MutableList<SequenceableLoader>> = SparseArray()
    /**
     * Starts as true, so re-evaluation runs until it is turned off.
     */
    private var rebufferingAllowed: Boolean = true

    init {
        groupLoadersByTrackType()
    }

    private fun groupLoadersByTrackType() {
        for (loader in loaders) {
            loadersByTrackType.put(
                getTrackType(loader),
                (loadersByTrackType[getTrackType(loader)] ?: mutableListOf()).apply { add(loader) },
            )
        }
    }

    fun setRebufferingAllowed(allowed: Boolean) {
        this.rebufferingAllowed = allowed
    }

    fun getAudioBufferedPositionUs(): Long = getBufferedPositionForTrackType(C.TRACK_TYPE_AUDIO)

    fun getVideoBufferedPositionUs(): Long = getBufferedPositionForTrackType(C.TRACK_TYPE_VIDEO)

    fun getVideoBufferStartPositionUs(): Long = getBufferStartPositionForTrackType(C.TRACK_TYPE_VIDEO)

    // Buffer re-evaluation is skipped entirely while rebuffering is not allowed
    override fun reevaluateBuffer(positionUs: Long) {
        if (!rebufferingAllowed) return
        super.reevaluateBuffer(positionUs)
    }

    fun getAudioBufferStartPositionUs(): Long = getBufferStartPositionForTrackType(C.TRACK_TYPE_AUDIO)

    fun getBufferedPositionForTrackType(trackType: Int): Long {
        // For two video loaders buffered to 8_000_000 and 6_000_000 this returns 6_000_000, and it
        // returns TIME_END_OF_SOURCE if both report that value.
        return loadersByTrackType[trackType]?.getMinBufferedPositionUs(Long.MAX_VALUE)
            ?: bufferedPositionUs
    }

    fun getBufferStartPositionForTrackType(trackType: Int): Long {
        // Long.MIN_VALUE lets the largest reported start win; if no loader of the type reports a
        // start, the result is TIME_UNSET.
        return loadersByTrackType[trackType]?.getMaxBufferStartPositionUs(Long.MIN_VALUE)
            ?: bufferStartPositionUs
    }
}
