/*
 * Lets parcelize read and write a value typed Any? by treating it as a Parcelable, which is
 * recreated with this object's class loader.
 */
package com.bitmovin.player.scope

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler

internal object ParcelableParceler : Parceler<Any?> {
    override fun create(parcel: Parcel): Any? {
        val loader = ParcelableParceler::class.java.classLoader
        // From API 33 the class-typed readParcelable overload is used; the untyped one is
        // deprecated there.
        return if (sdkVersion >= 33) {
            parcel.readParcelable(loader, Parcelable::class.java)
        } else {
            parcel.readParcelable(loader)
        }
    }

    override fun Any?.write(parcel: Parcel, flags: Int) {
        // A value that is not Parcelable is written as null.
        parcel.writeParcelable(this as? Parcelable, flags)
    }
}
