/*
 * Holds the adaptation settings: a start-up bitrate, a maximum video bitrate, whether rebuffering
 * is allowed and whether to preload, plus an optional video adaptation. writeToParcel writes four
 * ints, and CREATOR reads them back in the same order through the primary constructor.
 */
package com.bitmovin.player.config

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.config.adaptation.VideoAdaptation
import com.google.gson.annotations.SerializedName

class AdaptationConfiguration(
    /**
     * The initial start-up bitrate.
     */
    var startupBitrate: Int = -1,

    /**
     * Maximum selectable bitrate.
     */
    var maxSelectableVideoBitrate: Int = DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,

    @field:SerializedName("allowRebuffering")
    var isAllowRebuffering: Boolean = true,

    var preload: Boolean = true
) : Configuration() {
    /**
     * This is not written to the parcel, so a copy made by CREATOR has it null.
     */
    var videoAdaptation: VideoAdaptation? = null

    // region Methods

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startupBitrate)
        parcel.writeInt(maxSelectableVideoBitrate)
        // Booleans are written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(if (isAllowRebuffering) 1 else 0)
        parcel.writeInt(if (preload) 1 else 0)
    }

    // endregion

    companion object {

        /**
         * Starts at Integer.MAX_VALUE, and its private setter lets only this class change it.
         */
        @JvmStatic
        var DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE = Integer.MAX_VALUE
            private set

        @JvmField val CREATOR: Parcelable.Creator<com.bitmovin.player.config.AdaptationConfiguration> = object : Parcelable.Creator<AdaptationConfiguration> {
            override fun createFromParcel(parcel: Parcel): AdaptationConfiguration {
                return AdaptationConfiguration(parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AdaptationConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
