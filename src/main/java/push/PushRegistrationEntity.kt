/*
 * Carries the current token, the previous token and the platform name as the JSON body for token
 * registration. Only these three annotated fields exist, so Gson writes exactly those keys.
 */
package push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Registration request body. Serialized field names come from the SerializedName annotations. toString
 * includes both tokens.
 */
class PushRegistrationEntity(@field:SerializedName("deviceToken")
@field:Expose private val deviceToken: String,
                             @field:SerializedName("deviceTokenOld")
                             @field:Expose private val deviceTokenOld: String,
                             @field:SerializedName("platform")
                             @field:Expose private val platform: String) {

    override fun toString(): String {
        return "PushRegistrationEntity{" +
                "deviceToken=" + deviceToken +
                ", deviceTokenOld=" + deviceTokenOld +
                ", platform=" + platform +
                '}'
    }
}
