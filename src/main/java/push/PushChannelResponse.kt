/*
 * Gson model of a push-channel reply, whose public data field holds a nullable list of channel
 * entities.
 */
package push

import app.pushchannel.PushChannelEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PushChannelResponse(
        @SerializedName("message")
        @Expose
        private val message: String,
        @SerializedName("data")
        @Expose
        val data: List<PushChannelEntity>?
)
