/*
 * Wraps a name string as a parcelable value whose equality and hash depend only on that exact,
 * case-sensitive name, unlike LinkType's lowercase comparison. The parcel constructor reads back
 * the written name and turns a null read into an empty name.
 */
package de.callemex.android.core.personalisation.stage

import android.os.Parcel
import android.os.Parcelable

class AdjustableType(
        val name: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return other is AdjustableType &&
                other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AdjustableType> {
        override fun createFromParcel(parcel: Parcel): AdjustableType
                = AdjustableType(parcel)

        override fun newArray(size: Int): Array<AdjustableType?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this (
            parcel.readString() ?: ""
    )
}
