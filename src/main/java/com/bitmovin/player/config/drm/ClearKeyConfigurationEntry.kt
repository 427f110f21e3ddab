/*
 * Holds one ClearKey key with an optional key identifier and writes it to a Parcel as two strings,
 * key first and then kid.
 */
package com.bitmovin.player.config.drm

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi

/**
 * A single ClearKey key with an optional key identifier (kid).
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClearKeyConfigurationEntry(key: String, kid: String? = null) : Parcelable {
    val kid: String? = kid

    val key: String = key

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(kid)
    }

    companion object CREATOR : Parcelable.Creator<ClearKeyConfigurationEntry> {
        override fun newArray(size: Int): Array<ClearKeyConfigurationEntry?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ClearKeyConfigurationEntry {
            // Reads the two strings in the order writeToParcel wrote them, key then kid. The !!
            // throws if the key string is null, while a null kid stays null.
            return ClearKeyConfigurationEntry(parcel.readString()!!, parcel.readString())
        }
    }
}
