/*
 * Holds how far ahead to buffer for one media type, defaulting to 50.0, and copies that single
 * nullable value through a Parcel.
 */
package com.bitmovin.player.config.buffer

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration

class BufferMediaTypeConfiguration: Configuration() {
    var forwardDuration: Double? = 50.0

    constructor(parcel: Parcel) : this() {
        // writeValue stores a type tag with the value, so a null comes back as null, and the as?
        // cast also yields null for anything that is not a Double.
        forwardDuration = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(forwardDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<BufferMediaTypeConfiguration> {
        override fun createFromParcel(parcel: Parcel): BufferMediaTypeConfiguration {
            return BufferMediaTypeConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<BufferMediaTypeConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
