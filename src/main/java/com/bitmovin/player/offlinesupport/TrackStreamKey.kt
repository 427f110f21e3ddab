/*
 * Extends ExoPlayer's StreamKey with a track type that travels through parcels but is ignored by
 * equals. Keys that differ only in track type therefore compare equal.
 */
package com.bitmovin.player.offlinesupport

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.offline.StreamKey

/**
 * A [StreamKey] that also carries the track type. The track type is not part of equality.
 */
internal class TrackStreamKey : StreamKey {
    val trackType: Int

    constructor(period: Int, groupIndex: Int, streamIndex: Int, trackType: Int) : super(period, groupIndex, streamIndex) {
        this.trackType = trackType
    }

    /**
     * Reads the three indices in the order the base writeToParcel writes them, then reads the
     * track type that this class's writeToParcel appends.
     */
    constructor(parcel: Parcel) : super(parcel.readInt(), parcel.readInt(), parcel.readInt()) {
        trackType = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Any StreamKey, not only a TrackStreamKey, can compare equal when its period, group and
        // stream indices match.
        if (other !is StreamKey) {
            return false
        }

        return periodIndex == other.periodIndex &&
            groupIndex == other.groupIndex &&
            streamIndex == other.streamIndex
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(trackType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackStreamKey> = object :
            Parcelable.Creator<TrackStreamKey> {
            override fun createFromParcel(parcel: Parcel): TrackStreamKey {
                return TrackStreamKey(parcel)
            }

            override fun newArray(size: Int): Array<TrackStreamKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
