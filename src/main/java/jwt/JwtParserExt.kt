/*
 * Verifies a signed token on the IO dispatcher and maps its claims into TokenData; an expired
 * token instead emits an exception event and yields null, while other parse failures propagate.
 */
package jwt

import app.billing.session.ExceptionEvent
import app.session.AppEvents
import io.jsonwebtoken.Claims
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.JwtParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JwtParser.parseJwt(token: String): TokenData? = withContext(Dispatchers.IO) {
    try {
        val claims: Claims = parseClaimsJws(token).body
        // Entitlements are split on colons with blanks dropped, so "a::b" gives [a, b]; loggedIn
        // is true only when subOrigin equals "as".
        TokenData(
            jaId = claims["legacyId", String::class.java],
            expiryTimeInSeconds = claims.expiration.time,
            entitlements = claims["e", String::class.java]
                ?.split(":")
                ?.filter { !it.isBlank() } ?: emptyList(),
            ssoId = claims.subject,
            loggedIn = claims["subOrigin"] == "as"
        )
    } catch (e: ExpiredJwtException) {
        AppEvents.events.tryEmit(ExceptionEvent(Exception(e)))
        null
    }
}
