/*
 * Stores an image's url, width and height, and exposes them through the ImageStyle properties
 * label, padding and span; equals, hashing and parceling all read those properties. copyFrom fills
 * the image from an ImageContent. The Parcel constructor restores the three values in the same
 * order that writeToParcel wrote them.
 */
package de.callemex.android.core.subscription

import android.os.Parcel
import android.os.Parcelable
import app.gallery.ImageContent
import app.util3.isValidUrl

class SubscriptionImage() : ImageContent.ImageStyle, Parcelable {

    private var url = ""

    private var width: Int = 0

    private var height: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes an empty url.
        url = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
    }

    override fun isValid(): Boolean = url.isValidUrl()

    override val label: String get() = url

    override val padding: Int get() = width

    override val span: Int get() = height

    /**
     * Divides height by width: a width of 200 and a height of 100 give 0.5. A zero width returns 0
     * instead of dividing.
     */
    override val aspectRatio: Float get() = if (padding == 0) 0f else span / padding.toFloat()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(label)
        writeInt(padding)
        writeInt(span)
    }

    override fun equals(other: Any?) = this === other || (
        other is SubscriptionImage
                && label == other.label
                && span == other.span
                && padding == other.padding)

    override fun hashCode(): Int = 31 * (31 * label.hashCode() + width) + height

    fun copyFrom(image: ImageContent) {
        // Maps description to url, order to width and span to height; a null description gives an
        // empty url.
        url = image.description ?: ""
        width = image.order
        height = image.span
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionImage> {
        override fun createFromParcel(parcel: Parcel) = SubscriptionImage(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SubscriptionImage>(size)
    }
}
