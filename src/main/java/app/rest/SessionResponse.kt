/*
 * Result of createSession: the asIdCookie plus an optional list of purchase tokens.
 */
package app.rest

import okhttp3.Cookie

data class SessionResponse(
    val asIdCookie: Cookie,
    val purchaseTokens: List<String>?
)
