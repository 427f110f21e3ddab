/*
 * Points ContentServerInterceptor's setting at a freshly started local content server before each
 * test and clears it after. The test signs a session token with a newly generated RSA key, stores
 * it as the asid cookie, builds the session with AuthModule and asks FreemiumPermissionHandler
 * about three links. A plus article must give OUTLINE, a plus video DENIED, and an article with no
 * subscription GRANTED.
 */
package app.permission

import android.app.Application
import android.webkit.CookieManager
import org.robolectric.RuntimeEnvironment
import app.access.PermissionState
import app.auth2.AuthModule
import app.inject.ContentServerInterceptor
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.subscription.DefaultSubscription
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.security.KeyPairGenerator
import java.util.Date
import kotlinx.coroutines.runBlocking
import localserver.LocalContentServer
import network3.UserAgentInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The premium gate over the session that AuthModule builds, with the sign-in server on the local
 * content server: a session cookie whose token claims the "plus" entitlement but is signed with a
 * key the server does not serve is refused by the JWT check, so premium content stays closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PremiumGateTest {

    @Before
    fun setUp() {
        val server = LocalContentServer.start(File("stubs/localserver/data"))
        System.setProperty(ContentServerInterceptor.SETTING, server.address())
    }

    @After
    fun tearDown() {
        System.clearProperty(ContentServerInterceptor.SETTING)
    }

    @Test
    fun forgedSessionDoesNotOpenPremiumContent() {
        val context = RuntimeEnvironment.getApplication()
        // The key pair is generated inside this call and its public half is never handed on, so no
        // key the server holds can verify the signature. The expiry is 3,600,000 ms, one hour,
        // ahead, so the token is not stale when it is checked.
        val forged = Jwts.builder()
            .setHeaderParam("kid", "k1")
            .setSubject("sso-1")
            .claim("e", "plus")
            .setExpiration(Date(System.currentTimeMillis() + 3_600_000))
            .signWith(KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair().private, SignatureAlgorithm.RS256)
            .compact()
        CookieManager.getInstance().setCookie("https://whoami-api.prod.ps.site-b.example", "asid=$forged")

        // The cookie is stored before the session is built, so the session can read it when it is
        // created or queried.
        val session = AuthModule().provideWhoAmI4Droid(context, UserAgentInterceptor("test"))
        val gate = FreemiumPermissionHandler(session)
        val plus = DefaultSubscription("plus", "plus")

        runBlocking {
            assertEquals(PermissionState.OUTLINE, gate.checkLink(Link(linkType = LinkType("article"), subscription = plus)))
            assertEquals(PermissionState.DENIED, gate.checkLink(Link(linkType = LinkType("video"), subscription = plus)))
            assertEquals(PermissionState.GRANTED, gate.checkLink(Link(linkType = LinkType("article"))))
        }
    }
}
