package app.pushchannel

import de.callemex.android.data.lean.model.BaseModel

interface PushChannel : BaseModel {
    /**
     * Null when no sub-channel list came with the channel; getSubChannelsOrEmpty returns an empty
     * list instead.
     */
    fun getSubChannels(): List<PushChannel>?
    val isGroup: Boolean
    fun setUpdatedSubscription(updatedSubscription: Boolean?)
    val isSubscribedRecursively: Boolean
    fun getTitleOrEmpty(): String
    fun getDescription(): String?
    fun description(): String
    fun getUpdatedSubscription(): Boolean?
    fun getId(): String
    fun getTitle(): String?
    fun id(): String
    fun getSubChannelsOrEmpty(): List<PushChannel>
    val isSubscribed: Boolean
}
