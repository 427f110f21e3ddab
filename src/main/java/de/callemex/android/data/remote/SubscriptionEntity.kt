/*
 * Represents a subscribed club that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. After parsing, postProcess copies the first child image into the
 * SubscriptionImage field. Only the id, name, description and that image cross a parcel, so
 * imageEntities is lost on the way. Equality and hashing work on the same four values through the
 * Subscription interface.
 */
package de.callemex.android.data.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import de.callemex.android.core.subscription.SubscriptionImage
import de.callemex.android.data.remote.typeadapter.PostProcessable

/** A subscribed club. */
class SubscriptionEntity(name: String = "", id: String = "", rejectMessage: String? = null,
                         imageEntities: List<ImageEntity>? = null) : Subscription, PostProcessable {

    // fields parsed from json
    @Expose @SerializedName("klubId")
    private var clubId: String = id
    @Expose @SerializedName("klubName")
    private var clubName: String = name
    @Expose @SerializedName("rejectMessage")
    private var rejectMessage: String? = rejectMessage
    /**
     * Read only by postProcess and toString; it is not written to the parcel.
     */
    @Expose @SerializedName("__childNodes__")
    private val imageEntities: List<ImageEntity>? = imageEntities

    // fields set during post process
    private var image: SubscriptionImage = SubscriptionImage()

    override fun getImage(): SubscriptionImage = image

    /**
     * Reads in the order writeToParcel writes: id, name, description, image. description() writes
     * a null rejectMessage as "", so after a round trip it comes back as "" rather than null.
     */
    constructor(parcel: Parcel) : this() {
        clubId = parcel.readString() ?: ""
        clubName = parcel.readString() ?: ""
        rejectMessage = parcel.readString()
        image = parcel.readParcelable(SubscriptionImage::class.java.classLoader) ?: SubscriptionImage()
    }

    override fun name(): String {
        return clubName
    }

    override fun description(): String {
        return rejectMessage ?: ""
    }

    override fun id(): String {
        return clubId
    }

    /**
     * Accepts any Subscription, not only this class, and compares description() rather than
     * rejectMessage, so a null and an "" reject message count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is Subscription &&
                name() == other.name() &&
                id() == other.id() &&
                image == (other.getImage()) &&
                description() == other.description()
    }

    override fun hashCode(): Int {
        var result = clubName.hashCode()
        result = 31 * result + clubId.hashCode()
        // Uses description() as equals does, so equal objects get equal hashes.
        result = 31 * result + description().hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    /**
     * Needs a non-blank id and name. DefaultSubscription.EMPTY passes even when they are blank.
     */
    override fun isValid(): Boolean {
        return (id().isNotBlank() &&
                name().isNotBlank()) ||
                this == DefaultSubscription.EMPTY
    }

    override fun toString(): String {
        return "SubscriptionEntity(club name=$clubName, club id=$clubId, rejectMessage=$rejectMessage" +
                ", imageEntities=$imageEntities" + ")"
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id())
        parcel.writeString(name())
        parcel.writeString(description())
        parcel.writeParcelable(image, flags)
    }

    /**
     * Only the first image entity is used; a null or empty list leaves the default
     * SubscriptionImage in place.
     */
    override fun postProcess() {
        this.imageEntities?.firstOrNull()?.let {
            image.copyFrom(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionEntity> {
        override fun createFromParcel(parcel: Parcel): SubscriptionEntity {
            return SubscriptionEntity(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionEntity?> {
            return arrayOfNulls(size)
        }
    }

}
