/*
 * Provides a fallback Subscription with a placeholder club name and an empty id, shared through
 * one DEFAULT instance in the companion. Parceling carries no data: writeToParcel writes nothing,
 * and createFromParcel returns DEFAULT. As a result, any DefaultSubscription comes back from a
 * parcel as the default, whatever its name and id were. Equality goes by name and id against any
 * Subscription implementation.
 */
package de.callemex.android.core.subscription

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DefaultSubscription(
        @Expose @SerializedName("klubName")
        private val clubName: String = "DEFAULT_SUB_NAME",
        @Expose @SerializedName("id")
        private val subscriptionId: String = ""
) : Subscription {

    companion object CREATOR : Parcelable.Creator<DefaultSubscription> {
        private val DEFAULT = DefaultSubscription()
        private val DEFAULT_IMAGE = de.callemex.android.core.subscription.SubscriptionImage()
        /** The shared default, for links that belong to no subscription. */
        val EMPTY: Subscription = DEFAULT

        override fun newArray(size: Int): Array<DefaultSubscription?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel) = createDefault()
        fun createDefault() = DEFAULT
    }

    override fun description(): String = ""
    /**
     * Every instance returns the same empty SubscriptionImage held in the companion.
     */
    override fun getImage(): SubscriptionImage = DEFAULT_IMAGE
    override fun id(): String = subscriptionId
    override fun isValid(): Boolean = true
    override fun name(): String = clubName

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    /**
     * Any Subscription counts as equal if its name() and id() match, not just another
     * DefaultSubscription.
     */
    override fun equals(other: Any?): Boolean =
            this === other || (other is Subscription
                    && clubName == other.name()
                    && subscriptionId == other.id())

    /**
     * Combines the same two fields that equals compares.
     */
    override fun hashCode(): Int = 31 * clubName.hashCode() + subscriptionId.hashCode()
}
