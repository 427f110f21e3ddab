/*
 * Holds the reply to token registration; registerToken compares its message with the expected
 * status text.
 */
package push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PushRegistrationResponseEntity {

    @SerializedName("message")
    @Expose
    var message: String? = null

    override fun toString(): String {
        return "PushRegistrationResponseEntity{" +
                "message='" + message + '\''.toString() +
                '}'.toString()
    }
}
