/*
 * Gson model of a subscription reply; message is private, and data holds a nullable
 * PushChannelSubscriptions object.
 */
package push

import app.pushchannel.PushChannelSubscriptions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PushChannelSubscriptionResponse(
        @SerializedName("message")
        @Expose
        private val message: String,
        @SerializedName("data")
        @Expose
        val data: PushChannelSubscriptions?
)
