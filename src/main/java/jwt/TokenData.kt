/*
 * Carries decoded token claims and decides expiry against a millisecond clock value, first
 * subtracting one of the two margins from TokenLifetimes.
 */
package jwt

import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

@Serializable
data class TokenData(
    val ssoId: String?,
    val expiryTimeInSeconds: Long,

    val entitlements: List<String>,
    val jaId: String?,
    val loggedIn: Boolean
) {
    fun isExpired(
        currentTime: Long = System.currentTimeMillis(),
        expiredTokenEarly: Boolean
    ): Boolean {

        // Early mode subtracts 3000 seconds (50 minutes), so the token is reported expired sooner;
        // otherwise it subtracts only 60.
        val extraSeconds = if (expiredTokenEarly) {
            earlyMarginSeconds
        } else {
            lateMarginSeconds
        }

        // Both values go through the same truncating millisecond-to-second conversion, and
        // reaching the boundary exactly already counts as expired.
        return TimeUnit.MILLISECONDS.toSeconds(currentTime) >=
                TimeUnit.MILLISECONDS.toSeconds(expiryTimeInSeconds) - extraSeconds
    }

    // jaId is left out of the string form
    override fun toString(): String =
        "TokenData(ssoId=$ssoId, expiryTimeInSeconds=$expiryTimeInSeconds, entitlements=$entitlements, loggedIn=$loggedIn)"
}
