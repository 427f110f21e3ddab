package push

import ib.a_2
import ib.c_2

/**
 * Registration response. message stays null unless the parsed body sets it.
 */
class PushRegistrationResponseEntity {

    @c_2("message")
    @a_2
    var message: String? = null

    override fun toString(): String {
        return "PushRegistrationResponseEntity{" +
                "message='" + message + '\''.toString() +
                '}'.toString()
    }
}
