/*
 * Wraps a link type name that is compared, hashed and parcelled only through its lowercased form
 * in the device's default locale. A type read back from a parcel therefore keeps only the
 * lowercase name. hasName treats blank names as absent.
 */
package de.callemex.android.core.link

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The type of a link. Types are compared by their lower case name.
 */
class LinkType(
        @Expose
        @SerializedName("name")
        private val _name: String = ""
) : Parcelable {

    val lowerCaseName: String
        get() = _name.lowercase(Locale.getDefault())

    /**
     * Whitespace-only names count as no name, and Link.isValid rejects any link whose type fails
     * this check.
     */
    fun hasName(): Boolean {
        return !this._name.isBlank()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The original casing is lost across parcelling, but equality still holds because equals also
     * compares lowercased names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lowerCaseName)
    }

    override fun equals(other: Any?): Boolean {
        return other is LinkType && lowerCaseName == other.lowerCaseName
    }

    override fun hashCode(): Int {
        return lowerCaseName.hashCode()
    }

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<LinkType> {
        override fun createFromParcel(parcel: Parcel): LinkType {
            return LinkType(parcel)
        }

        override fun newArray(size: Int): Array<LinkType?> {
            return arrayOfNulls(size)
        }
    }
}
