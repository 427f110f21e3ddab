/*
 * Checks the session's JWT parser against a local MockWebServer that serves one RSA public key as
 * a JSON key set under kid "k1". setUp starts the server, points the content.server setting at it
 * and queues the key set. parser() then builds a parser whose key resolver fetches keys through a
 * REST client carrying ContentServerInterceptor. The tests expect three outcomes: a token signed
 * with the served key yields the user's data, a token signed with another key throws
 * SignatureException, and an expired token reads as null.
 */
package jwt

import app.billing.session.AuthConfig
import app.billing.session.DomainConfig
import app.inject.ContentServerInterceptor
import app.rest.OkHttpRestClient
import io.jsonwebtoken.JwtParser
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.SignatureException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The session's JWT check, built as WhoAmI4DroidImpl builds it: the key set comes from the
 * sign-in server (here a local server that the content.server setting points at), and only a
 * token signed with a served key passes.
 */
class JwtCheckTest {

    private val server = MockWebServer()
    private val served: KeyPair = newKeyPair()

    @Before
    fun setUp() {
        server.start()
        // The setting must be set before parser() builds the interceptor; the trailing slash is
        // dropped so that request paths join without a double slash.
        System.setProperty(ContentServerInterceptor.SETTING, server.url("/").toString().removeSuffix("/"))
        val key = served.public as RSAPublicKey
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // BigInteger.toByteArray adds a leading zero sign byte when the top bit is set; dropping
        // it leaves the unsigned big-endian modulus a JWK "n" needs, for example 257 bytes
        // becoming 256 for a 2048-bit key.
        val n = encoder.encodeToString(key.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        val e = encoder.encodeToString(key.publicExponent.toByteArray())
        // Only one response is queued, so each test can fetch the key set just once.
        server.enqueue(MockResponse().setBody("""{"keys":[{"kty":"RSA","kid":"k1","alg":"RS256","n":"$n","e":"$e"}]}"""))
    }

    @After
    fun tearDown() {
        // Cleared so that no later test points at a server that has been shut down.
        System.clearProperty(ContentServerInterceptor.SETTING)
        server.shutdown()
    }

    private fun parser(): JwtParser {
        val client = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
        val config = AuthConfig(DomainConfig.DefaultConfig, "de.callemex.MeinKlub")
        val restClient = OkHttpRestClient(config, client, Json { ignoreUnknownKeys = true })
        return Jwts.parserBuilder()
            .setAllowedClockSkewSeconds(config.clockSkewSeconds)
            .setSigningKeyResolver(KeyResolver(restClient, KeyFactory.getInstance("RSA")))
            .build()
    }

    private fun token(key: PrivateKey, expiry: Date): String = Jwts.builder()
        .setHeaderParam("kid", "k1")
        .setSubject("sso-1")
        .claim("legacyId", "42")
        .claim("e", "plus::epaper")
        .claim("subOrigin", "as")
        .setExpiration(expiry)
        .signWith(key, SignatureAlgorithm.RS256)
        .compact()

    @Test
    fun tokenSignedWithServedKeyGivesTheUsersEntitlements() {
        val data = runBlocking { parser().parseJwt(token(served.private, Date(System.currentTimeMillis() + 3_600_000))) }!!
        assertEquals("sso-1", data.ssoId)
        assertEquals("42", data.jaId)
        // The "e" claim "plus::epaper" is expected to split on "::".
        assertEquals(listOf("plus", "epaper"), data.entitlements)
        assertTrue(data.loggedIn)
        // The sign-in host comes first in the path on the local server.
        assertEquals("/whoami-api.prod.ps.site-b.example/.well-known/jwks.json", server.takeRequest().path)
    }

    @Test(expected = SignatureException::class)
    fun tokenSignedWithAnotherKeyIsRefused() {
        runBlocking { parser().parseJwt(token(newKeyPair().private, Date(System.currentTimeMillis() + 3_600_000))) }
    }

    @Test
    fun expiredTokenReadsAsNoToken() {
        // The expiry lies an hour in the past; the parse is expected to return null, not throw.
        assertNull(runBlocking { parser().parseJwt(token(served.private, Date(System.currentTimeMillis() - 3_600_000))) })
    }

    private fun newKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
}
