/*
 * Wraps the list of push channels that Gson maps from the JSON field "subscriptions".
 */
package app.pushchannel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PushChannelSubscriptions(@Expose @SerializedName("subscriptions") private val subscriptions: List<PushChannel>) {
    fun getSubscriptions(): List<PushChannel> {
        return subscriptions
    }
}
