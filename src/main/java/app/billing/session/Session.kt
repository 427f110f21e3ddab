/*
 * Models the session as either Guest or Member; a Member carries a token plus nullable token data,
 * user info and active products.
 */
package app.billing.session

import app.rest.UserInfo
import jwt.TokenData

sealed class Session {
    object Guest : Session() {
        override fun toString(): String = "Guest"
    }

    data class Member(
        val token: String,
        val tokenData: TokenData?,
        val userInfo: UserInfo?,
        val activeProducts: List<String>?
    ) : Session()
}
