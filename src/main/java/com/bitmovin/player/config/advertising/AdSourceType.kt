/*
 * Lists the ad source kinds, each mapped to a lowercase JSON name through Gson, and sends a
 * constant through a Parcel as its name string.
 */
package com.bitmovin.player.config.advertising

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class AdSourceType: Parcelable {
    @SerializedName("ima")
    IMA,
    @SerializedName("unknown")
    UNKNOWN,
    @SerializedName("progressive")
    PROGRESSIVE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AdSourceType> {
        override fun createFromParcel(parcel: Parcel): AdSourceType {
            // Reads back the name written by writeToParcel; valueOf throws for a name that matches
            // no constant, and the !! throws on a null string.
            return AdSourceType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdSourceType?> {
            return arrayOfNulls(size)
        }
    }
}
