/*
 * Serializable record of one RSA key's JWK fields: type, id, algorithm, modulus, exponent.
 */
package jwt

import kotlinx.serialization.Serializable

@Serializable
data class RSAKey(
    val kty: String,
    val kid: String,
    val alg: String,
    val n: String,
    val e: String
)
