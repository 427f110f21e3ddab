/*
 * Carries two optional Widevine preparation callbacks across a Parcel. writeToParcel stores them
 * through ParcelableParceler, and the private creator reads them back in the same order.
 */
package com.bitmovin.player.drm2

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.scope.ParcelableParceler
import kotlin.jvm.JvmField

internal data class WidevineCallbacks(
    val prepareMessageCallback: PrepareMessageCallback?,
    val prepareLicenseCallback: PrepareLicenseCallback?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidevineCallbacks> = WidevineCallbacksCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(ParcelableParceler) {
            write(prepareMessageCallback, out, flags)
            write(prepareLicenseCallback, out, flags)
        }
    }
}

private class WidevineCallbacksCreator : Parcelable.Creator<WidevineCallbacks> {
    override fun createFromParcel(parcel: Parcel): WidevineCallbacks = with(ParcelableParceler) {
        // A Parcel is read sequentially, so these reads must match the write order in
        // writeToParcel: message callback first, then license callback.
        WidevineCallbacks(
            prepareMessageCallback = create(parcel) as PrepareMessageCallback?,
            prepareLicenseCallback = create(parcel) as PrepareLicenseCallback?,
        )
    }

    override fun newArray(size: Int): Array<WidevineCallbacks?> = arrayOfNulls(size)
}
