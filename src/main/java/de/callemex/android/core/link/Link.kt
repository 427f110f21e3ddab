package de.callemex.android.core.link

import de.callemex.android.data.lean.model.BaseModel
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.util3.isValidId
import app.util3.isValidUri
import app.util3.noId
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription

/**
 * Parcelable link model. Equality compares the subscription only by its id, so links whose
 * subscriptions differ in any other way can still be equal.
 */
open class Link(
        open val id: Int = Int.noId(),
        open val linkType: LinkType = LinkType(),
        open val url: String = "",
        open val subscription: Subscription = DefaultSubscription.createDefault()
) : BaseModel,
        Parcelable {

    override fun describeContents() = 0

    /**
     * Parsed once, on first access, from url. Query lookups and equality all read this cached
     * value.
     */
    val uri by lazy { Uri.parse(url) }


    /**
     * Two links are equal if their id, link type, uri, subscription id and url are equal.
     *
     * @param other the link that is compared against
     * @return true, if both are equal, otherwise not
     */
    override fun equals(other: Any?): Boolean {
        // uri comes from url, so comparing both adds no extra condition. Subscriptions count as
        // equal when their ids match.
        return other is Link &&
                other.id == id &&
                other.linkType == linkType &&
                other.uri == uri &&
                other.subscription.id() == subscription.id() &&
                other.url == url
    }

    /**
     * Uses the same fields as equals, so equal links always give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + linkType.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + subscription.id().hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    fun getQueryParameter(key: String): String? {
        return uri.getQueryParameter(key)
    }


    /**
     * An unset uri or unset id is accepted. Only values that are set must pass validation. A type
     * without a name always makes the link invalid.
     */
    override fun isValid(): Boolean {
        if (linkType.hasName()) {
            if (uri != Uri.EMPTY && !uri.isValidUri()) {
                return false
            }
            if (id != Int.noId() && !id.isValidId()) {
                return false
            }
            if (!subscription.isValid()) {
                return false
            }
            return true
        }
        // only if there is a linkType with name, the link is considered as valid.
        return false
    }


    override fun toString(): String {
        return "id: $id linkType: '${linkType.lowerCaseName}' uri: '$uri', subscription ('${subscription.name()}', '${subscription.id()}')"
    }

    /**
     * The write order (int, type, string, subscription) must match the read order in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(linkType, flags)
        parcel.writeString(url)
        parcel.writeParcelable(subscription, flags)
    }

    companion object CREATOR : Parcelable.Creator<Link> {

        override fun createFromParcel(parcel: Parcel): Link = Link(parcel)
        override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)

        /**
         * Not valid, because its LinkType has no name.
         */
        val EMPTY = Link(Int.noId(), LinkType(), "", DefaultSubscription.createDefault())
    }


    /**
     * Null reads fall back to the same defaults as the primary constructor.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(LinkType::class.java.classLoader) ?: LinkType(),
            parcel.readString() ?: "",
            parcel.readParcelable(Subscription::class.java.classLoader) ?: DefaultSubscription.createDefault()
    )

    /**
     * Replaces the string "default" in the given [offerPage] with the value of the
     * "custom_clubid" query parameter, if that parameter is present.
     *
     * @param offerPage the offer page
     * @return the page in which the club id value replaces the string "default"
     */
    fun withClubId(offerPage: String): String {
        // Every "default" is replaced. For example, "club/default/offer" with custom_clubid=42
        // becomes "club/42/offer". If the parameter is missing, the page is returned unchanged.
        val clubId = getQueryParameter("custom_clubid") ?: return offerPage
        return offerPage.replace("default", clubId)

    }


}
