/*
 * Pairs a required asid with TokenData and UserInfo, either of which may be null.
 */
package app.billing.session

import jwt.TokenData
import app.rest.UserInfo

public data class ParseTokenRefreshUserInfo(
    public val asid: String,
    public val tokenData: TokenData?,
    public val userInfo: UserInfo?
)
