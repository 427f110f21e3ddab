package push

import app.pushchannel.PushChannelSubscriptions
import ib.a_2
import ib.c_2

/**
 * data is nullable, so callers must handle missing subscriptions.
 */
data class PushChannelSubscriptionResponse(
        @c_2("message")
        @a_2
        private val message: String,
        @c_2("data")
        @a_2
        val data: PushChannelSubscriptions?
)
