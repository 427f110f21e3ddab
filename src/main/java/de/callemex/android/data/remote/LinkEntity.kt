/*
 * Holds a link whose id, type and url Gson reads into private fields, with defaults taken from the
 * constructor arguments. The overridden properties return these fields, so deserialized values
 * take the place of the ones passed to Link. The subscription comes from Gson or setSubscription.
 * When it is null, a default one is created. isValid adds a URI check only for link types in the
 * shared defaultLinkTypes list.
 */
package de.callemex.android.data.remote

import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.isValidUri
import app.util3.noId

// region Result Model

/**
 * Model that contains the values for a Link
 */
class LinkEntity constructor(
    id: Int = Int.noId(),
    linkType: LinkType = LinkType(),
    url: String = ""
) : Link(id, linkType, url) {

    /**
     * Null means the subscription getter builds a new default subscription on each read.
     */
    @Expose
    @SerializedName("subscription")
    private var subscriptionEntity: SubscriptionEntity? = null

    @Expose
    @SerializedName("id")
    private val linkId: Int = id

    @Expose
    @SerializedName("linkType")
    private val serializedLinkType: LinkType = linkType

    @Expose
    @SerializedName("url")
    private val serializedUrl: String = url

    override val id: Int get() {
        return linkId
    }

    override val linkType: LinkType get() {
        return serializedLinkType
    }

    override val subscription: Subscription get() {
        return subscriptionEntity ?: DefaultSubscription.CREATOR.createDefault()
    }

    override val url: String get() {
        return serializedUrl
    }

    override fun isValid(): Boolean {
        // Example: a link of type "video" is not in the list, so only super.isValid decides. A
        // "link" type must also have a valid uri.
        return if (defaultLinkTypes.contains(linkType)) {
            uri.isValidUri() && super.isValid()
        } else {
            super.isValid()
        }
    }

    fun setSubscription(subscription: SubscriptionEntity?) {
        this.subscriptionEntity = subscription
    }

    companion object {

        /**
         * Built from the shared LinkTypesPool instances, so contains matches the types that the
         * pool hands out.
         */
        private val defaultLinkTypes: List<LinkType> = arrayListOf(
            LinkTypesPool.getLink(),
            LinkTypesPool.getBtoLink(),
            LinkTypesPool.getLinkIntern(),
            LinkTypesPool.getPdfZeitung(),
            LinkTypesPool.getLicences()
        )
    }
}
// endregion Result Model
