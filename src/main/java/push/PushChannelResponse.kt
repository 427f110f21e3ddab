package push

import app.pushchannel.PushChannelEntity
import ib.a_2
import ib.c_2

/**
 * data is nullable, so callers must handle a missing list.
 */
data class PushChannelResponse(
        @c_2("message")
        @a_2
        private val message: String,
        @c_2("data")
        @a_2
        val data: List<PushChannelEntity>?
)
