/*
 * Supplies JJWT with RSA verification keys by fetching a key set from the REST client, turning
 * each entry's base64url modulus and exponent into a public key, and picking the one whose kid
 * matches the token header. Each resolution triggers a fresh fetch, and a mutex lets only one
 * fetch run at a time.
 */
package jwt

import app.rest.ApiService
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SigningKeyResolver
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAPublicKeySpec
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nmt.whoami4droid.jwt.MissingKeyException

class KeyResolver(
    private val restClient: ApiService,
    private val keyFactory: KeyFactory,
    private val decoder: (encoded: String) -> ByteArray = UrlBase64Decoder
) : SigningKeyResolver {

    private val mutex = Mutex()

    /**
     * Signum 1 keeps the value positive even when the first decoded byte has its high bit set.
     */
    private fun decodeUnsigned(base64: String) = BigInteger(1, decoder(base64))
    private fun toRsaPublicKey(key: RSAKey) =
        keyFactory.generatePublic(
            RSAPublicKeySpec(
                decodeUnsigned(key.n),
                decodeUnsigned(key.e)
            )
        ) as RSAPublicKey

    /**
     * A failed fetch is rethrown as KeyFetchException; if two entries share a kid, the later one
     * wins.
     */
    suspend fun fetchLatest(): Map<String, Key> =
        mutex.withLock {
            restClient.fetchDeviceInfo().map { keys ->
                keys.keys
                    .associate {
                        it.kid to toRsaPublicKey(it)
                    }
            }.getOrThrow(MissingKeyException::KeyFetchException)
        }

    override fun resolveSigningKey(header: JwsHeader<*>, claims: Claims) = runBlocking {
        fetchLatest()[header.keyId] ?: throw MissingKeyException.MissingJwtException(header.keyId)
    }

    override fun resolveSigningKey(header: JwsHeader<*>, plaintext: String) = runBlocking {
        fetchLatest()[header.keyId] ?: throw MissingKeyException.MissingJwtException(header.keyId)
    }
}
