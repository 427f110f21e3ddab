/*
 * Serializable container for a list of RSA keys.
 */
package jwt

import kotlinx.serialization.Serializable

@Serializable
data class Keys(val keys: List<RSAKey>)
