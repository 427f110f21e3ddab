/*
 * Makes Widevine callbacks parcelable by handing both directions to WidevineCallbacks, so the
 * parcel carries only those fields.
 */
package com.bitmovin.player.drm2

import android.os.Parcel
import android.os.Parcelable

data class DrmCallbacks(
    val widevine: WidevineCallbacks
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        widevine.writeToParcel(dest, flags)
    }

    /**
     * Reads the Widevine fields at the parcel's current position, in the same order writeToParcel
     * wrote them.
     */
    companion object CREATOR : Parcelable.Creator<DrmCallbacks> {
        override fun createFromParcel(parcel: Parcel): DrmCallbacks {
            return DrmCallbacks(
                widevine = WidevineCallbacks.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<DrmCallbacks?> {
            return arrayOfNulls(size)
        }
    }
}
