package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.content2.Subscribable
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessable
import app.util3.isValidArticleId
import app.util3.noId
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * class[ContentEntity]
 *
 * It holds information about the associated [Subscription] and the used api id.
 *
 * @property[club] is the subscription id, provided by the remote.
 * @property[coremediaId] is the api id, provided by the remote.
 *
 */
open class ContentEntity(
    @Expose
    @SerializedName("klub")
    val club: String? = "",
    @Expose
    @SerializedName("coremediaId")
    var coremediaId: Int? = Int.noId()
) :
    Subscribable, SubscriptionProcessable {
    /**
     * Never null: a missing coremediaId becomes noId, which isValid accepts next to valid ids.
     */
    override fun id(): Int = coremediaId ?: Int.noId()

    /**
     * A null club becomes "".
     */
    override fun getSubscriptionId(): String = club ?: ""

    /**
     * Each instance starts with the default subscription until it is reassigned.
     */
    private var subscription: Subscription = DefaultSubscription.CREATOR.createDefault()

    override fun getSubscription(): Subscription = subscription

    override fun setSubscription(subscription: Subscription) {
        this.subscription = subscription
    }


    /**
     * [isValid]
     *
     * check a valid api item
     *
     * @return[Boolean]
     *
     */
    override fun isValid(): Boolean =
            id().isValidArticleId() || id() == Int.noId()

    override fun toString(): String {
        return "ContentEntity(club=$club, coremediaId=$coremediaId, subscription=$subscription)"
    }

    companion object {

        /**
         * A new formatter on every call, as SimpleDateFormat is not thread-safe. The pattern has
         * no zone, so values parse in the device's default zone.
         */
        fun createDateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    }
}
