/*
 * Shared margins, in seconds, that TokenData.isExpired subtracts from the expiry.
 */
package jwt

import java.util.concurrent.TimeUnit

val lateMarginSeconds: Long = TimeUnit.MINUTES.toSeconds(1)
val earlyMarginSeconds: Long = TimeUnit.MINUTES.toSeconds(50)
