/*
 * Holds one push channel that Gson maps from JSON. Channels can nest through subchannels and so
 * form a tree. Each instance keeps the server's subscribed flag next to a pending
 * updatedSubscription value. That value starts equal to the flag and is changed through
 * setUpdatedSubscription. isSubscribedRecursively reads the pending value at leaf channels and
 * walks the subchannels of groups.
 */
package app.pushchannel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PushChannelEntity(
        @Expose @SerializedName("id") private val id: String,
        @Expose @SerializedName("type") private val type: String?,
        @Expose @SerializedName("title") private val title: String?,
        @Expose @SerializedName("description") private val description: String?,
        @Expose @SerializedName("subscribed") private val subscribed: Boolean,
        @Expose @SerializedName("success") private val success: Boolean?,
        @Expose @SerializedName("subchannels") private val subChannels: List<PushChannelEntity>?,
        private var updatedSubscription: Boolean?
): PushChannel {

    init {
        // The pending subscription state starts out as the current one.
        updatedSubscription = subscribed
    }

    override fun getSubChannels(): List<PushChannelEntity>? {
        return subChannels
    }

    override fun isGroup(): Boolean = "GROUP" == type

    override fun setUpdatedSubscription(updatedSubscription: Boolean?) {
        this.updatedSubscription = updatedSubscription
    }

    /**
     * A node that has a subchannel list counts as subscribed if any child does, checked
     * depth-first. An empty list gives false, and the node's own flags are then ignored. A leaf
     * uses the pending value and falls back to subscribed when that value is null.
     */
    override fun isSubscribedRecursively(): Boolean =
        if (getSubChannels() != null) {
            getSubChannels()!!.any { it.isSubscribedRecursively() }
        } else updatedSubscription ?: subscribed

    override fun getTitleOrEmpty(): String {
        return title ?: ""
    }

    override fun getDescription(): String? {
        return description
    }

    override fun description(): String {
        return description ?: ""
    }

    override fun getUpdatedSubscription(): Boolean? {
        return updatedSubscription
    }

    override fun getId(): String {
        return id
    }

    override fun getTitle(): String? {
        return title
    }

    fun getType(): String? {
        return type
    }

    override fun id(): String {
        return id
    }

    override fun getSubChannelsOrEmpty(): List<PushChannelEntity> {
        return getSubChannels() ?: emptyList()
    }

    override fun isSubscribed(): Boolean = subscribed

    fun getSubscribed(): Boolean {
        return subscribed
    }

    fun getSuccess(): Boolean? {
        return success
    }

    override fun isValid(): Boolean {
        // Valid needs a non-empty id and a type that is present and not only whitespace.
        return id.isNotEmpty() && type?.isNotBlank() == true
    }
}
