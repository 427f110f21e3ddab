/*
 * Parcelable back-stack record that pairs a LinkType with an integer transaction id, so it can be
 * written to and rebuilt from a Parcel.
 */
package de.callemex.android.core.base.fragment.flow

import android.os.Parcel
import android.os.Parcelable
import de.callemex.android.core.link.LinkType

class BackStackEntry(val linkType: LinkType, val transactionId: Int) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them and falls back to a default
     * LinkType() when it reads null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LinkType::class.java.classLoader) ?: LinkType(),
        parcel.readInt()
    )

    /**
     * The write order must match the Parcel constructor, or the parcelable and int reads will
     * misalign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(linkType, flags)
        parcel.writeInt(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackStackEntry> {
        override fun createFromParcel(parcel: Parcel): BackStackEntry {
            return BackStackEntry(parcel)
        }

        override fun newArray(size: Int): Array<BackStackEntry?> {
            return arrayOfNulls(size)
        }
    }

}
