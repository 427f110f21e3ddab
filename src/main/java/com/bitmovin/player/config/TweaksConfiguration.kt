package com.bitmovin.player.config

import android.os.Parcel
import android.os.Parcelable

import com.google.android.exoplayer2.upstream.cache.Cache

class TweaksConfiguration() : Configuration() {

    /**
     * The interval for when a "timechanged" event should be triggered during playback (in seconds).
     */
    var timeChangedInterval: Double = DEFAULT_TIME_CHANGED_EVENT_INTERVAL

    /**
     * Defaults to 2000.
     */
    var bandwidthEstimateWeightLimit: Int = DEFAULT_BANDWIDTH_ESTIMATE_WEIGHT_LIMIT

    var localDynamicDashWindowUpdateInterval: Double? = null

    /**
     * Not parcelled, and skipped by Gson by default. It is null after either round trip.
     */
    @Transient
    var exoPlayerCache: Cache? = null
    var languagePropertyNormalization = true

    // region Instantiation

    constructor(parcel: Parcel) : this() {
        // exoPlayerCache is not restored and comes back as null.
        timeChangedInterval = parcel.readDouble()
        bandwidthEstimateWeightLimit = parcel.readInt()
        localDynamicDashWindowUpdateInterval = parcel.readValue(Double::class.java.classLoader) as Double?
        languagePropertyNormalization = parcel.readByte() != 0.toByte()
    }

    // endregion

    // region Methods

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This must stay in step with the parcel constructor, which reads in the same order.
        parcel.writeDouble(timeChangedInterval)
        parcel.writeInt(bandwidthEstimateWeightLimit)
        parcel.writeValue(localDynamicDashWindowUpdateInterval)
        parcel.writeByte(if (languagePropertyNormalization) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // endregion

    companion object CREATOR : Parcelable.Creator<TweaksConfiguration> {

        /**
         * The default value for when a "timechanged" event should be triggered (in seconds).
         */
        const val DEFAULT_TIME_CHANGED_EVENT_INTERVAL = 0.2

        /** The default value of the bandwidth weighted limit */
        const val DEFAULT_BANDWIDTH_ESTIMATE_WEIGHT_LIMIT = 2000

        override fun createFromParcel(parcel: Parcel): TweaksConfiguration {
            return TweaksConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<TweaksConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
