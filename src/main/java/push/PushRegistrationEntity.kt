package push

import ib.a_2
import ib.c_2

/**
 * Registration request body. Serialized field names come from the c_2 annotations. toString
 * includes both tokens.
 */
class PushRegistrationEntity(@field:c_2("deviceToken")
@field:a_2 private val deviceToken: String,
                             @field:c_2("deviceTokenOld")
                             @field:a_2 private val deviceTokenOld: String,
                             @field:c_2("platform")
                             @field:a_2 private val platform: String) {

    override fun toString(): String {
        return "PushRegistrationEntity{" +
                "deviceToken=" + deviceToken +
                ", deviceTokenOld=" + deviceTokenOld +
                ", platform=" + platform +
                '}'
    }
}
