/*
 * Bundles an optional resource identifier callback with the DRM callbacks into one Parcelable,
 * which the surrogate stores as marshalled bytes. The parcel holds the nullable callback first and
 * then the DRM fields, so reading must follow that same order.
 */
package com.bitmovin.player.drm2

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.offline.ResourceIdentifierCallback

data class OfflineContentCallbacks(
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
    val drmCallbacks: DrmCallbacks
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(resourceIdentifierCallback, flags)
        drmCallbacks.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OfflineContentCallbacks> {
        /**
         * Passing this class's loader lets readParcelable find the callback's class, and a null
         * callback that was written comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): OfflineContentCallbacks {
            return OfflineContentCallbacks(
                resourceIdentifierCallback = parcel.readParcelable(OfflineContentCallbacks::class.java.classLoader),
                drmCallbacks = DrmCallbacks.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<OfflineContentCallbacks?> {
            return arrayOfNulls(size)
        }
    }
}
