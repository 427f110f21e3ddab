/*
 * Serializable user profile mapped from snake_case JSON keys.
 */
package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userId is required; absent name or email fields decode as null.
 */
@Serializable
data class UserInfo(
    @SerialName("first_name")
    val firstName: String? = null,

    @SerialName("last_name")
    val lastName: String? = null,

    @SerialName("email")
    val email: String? = null,

    @SerialName("user_id")
    val userId: String
)
