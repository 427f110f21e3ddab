/*
 * Carries a link's id, url, target and club list, passes it between Android components as a
 * Parcelable, and decides whether it can be followed.
 */
package de.callemex.android.data.lean.model

import android.os.Parcel
import android.os.Parcelable
import de.callemex.android.core.model.Link
import model.Validatable

data class LinkEntity(
    override val id: String? = null,
    override val url: String? = null,
    override val target: String? = null,
    val clubs: List<String>? = null
) : Link, Validatable {

    override fun isValid(): Boolean {
            // Either url or id is enough; for example, id "a1" with a blank url still passes if
            // target is set.
            if (url.isNullOrBlank() && id.isNullOrBlank()) {
                return false
            }
            if (target.isNullOrBlank()) {
                return false
            }
            return true
        }

    /**
     * The field order here must match the reads in CREATOR, because Parcel values are read back by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)
        out.writeString(target)
        out.writeStringList(clubs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkEntity> = object : Parcelable.Creator<LinkEntity> {
            override fun createFromParcel(parcel: Parcel) = LinkEntity(
                id = parcel.readString(),
                url = parcel.readString(),
                target = parcel.readString(),
                clubs = parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<LinkEntity?> = arrayOfNulls(size)
        }
    }
}
