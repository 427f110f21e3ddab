package com.bitmovin.player.config.drm

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi

/**
 * ClearKey is a simple key system that allows for delivery of keys without
 * requiring a license server.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClearKeyConfiguration(vararg entries: ClearKeyConfigurationEntry) : DRMConfiguration(null, DRMSystems.CLEARKEY_UUID) {
    /**
     * Secondary constructor, with a convenient single entry.
     *
     * The key identifier (kid) is optional.
     */
    constructor(key: String, kid: String? = null) : this(ClearKeyConfigurationEntry(key, kid))

    /**
     * The key entries of this configuration.
     */
    val entries = entries

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val entryCount = entries.size
        // The count goes first so createFromParcel knows how many entries follow. The entries
        // carry no separators, so write and read order must match.
        dest.writeInt(entryCount)
        for (entry in entries) {
            entry.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClearKeyConfiguration> {
        override fun newArray(size: Int): Array<ClearKeyConfiguration?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ClearKeyConfiguration {
            val count = parcel.readInt()
            // The array lambda runs for index 0 up to count - 1, reading entries in the order they
            // were written. A count of 0 gives a configuration with no entries.
            return ClearKeyConfiguration(
                *Array<ClearKeyConfigurationEntry>(count) { ClearKeyConfigurationEntry.createFromParcel(parcel) }
            )
        }
    }
}
