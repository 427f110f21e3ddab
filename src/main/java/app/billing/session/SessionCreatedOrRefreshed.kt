/*
 * Wraps the outcome of creating or refreshing a session as a Result over SessionFailure and a
 * cookie paired with nullable token data.
 */
package app.billing.session

import jwt.TokenData
import okhttp3.Cookie

data class SessionCreatedOrRefreshed(
    val result: Result<SessionFailure, Pair<Cookie, TokenData?>>
)
