/*
 * Holds the buffer settings for audio and video as one nested BufferMediaTypeConfiguration and
 * passes it through a Parcel. writeToParcel writes the nested object, and the Parcel constructor,
 * reached through CREATOR, reads it back.
 */
package com.bitmovin.player.config.buffer

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration

class BufferConfiguration: Configuration() {
    /**
     * Null by default; a null is written as a null marker and is read back as null.
     */
    var audioAndVideo: BufferMediaTypeConfiguration? = null

    constructor(parcel: Parcel) : this() {
        // Passes the nested class's loader so the Parcel can create that type, reading the value
        // writeToParcel wrote.
        audioAndVideo = parcel.readParcelable<BufferMediaTypeConfiguration>(BufferMediaTypeConfiguration::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(audioAndVideo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<BufferConfiguration> {
        override fun createFromParcel(parcel: Parcel): BufferConfiguration {
            return BufferConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<BufferConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
