/*
 * Holds one role of a media track as a scheme URI with an optional value and id, and moves it
 * through a Parcel as three strings in a fixed order.
 */
package com.bitmovin.player.config.track

import android.os.Parcel
import android.os.Parcelable

data class MediaTrackRole(
    val schemeIdUri: String,
    val value: String? = null,
    val id: String? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. A null scheme URI becomes an empty string because
     * the property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schemeIdUri)
        parcel.writeString(value)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaTrackRole> {
        override fun createFromParcel(parcel: Parcel): MediaTrackRole {
            return MediaTrackRole(parcel)
        }

        override fun newArray(size: Int): Array<MediaTrackRole?> {
            return arrayOfNulls(size)
        }
    }
}
