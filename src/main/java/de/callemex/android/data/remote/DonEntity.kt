/*
 * Gson-mapped holder of the subscription list read from "__childNodes__", compared only by that
 * list.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * [DonEntity]
 *
 * the wrapper class [DonEntity] retains all objects holding information about the user subscriptions.
 *
 */
class DonEntity {

    @SerializedName("__childNodes__")
    @Expose
    var clubs: List<SubscriptionEntity>? = null
        /**
         * Only Gson or this class can assign clubs.
         */
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonEntity) return false

        if (clubs != other.clubs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return clubs?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DonEntity(clubs=$clubs)"
    }

}
