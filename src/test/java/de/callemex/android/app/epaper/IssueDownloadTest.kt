package de.callemex.android.app.epaper

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import app.access.PermissionState
import app.download.state.Completed
import app.splash.SplashActivity2
import de.callemex.android.app.epaper.view.IssueCoverView
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.runBlocking
import link2.LinkTypes
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/**
 * Downloading an issue from the kiosk as the program does it. The content server is the local
 * data (stubs/localserver/data) behind a MockWebServer that also serves the sign-in server's key
 * set for a key of this test, so a session token signed with it passes the app's JWT check the way
 * a real session's would. With the e-paper entitlement in that token, a tap on an issue downloads
 * its PDF into the app's files dir and posts the download notification; without a session the
 * same tap opens the offer page and downloads nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IssueDownloadTest {

    private val data = File("stubs/localserver/data").absoluteFile
    private val key: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val server = MockWebServer()
    private var signedIn = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/whoami-api.prod.ps.site-b.example/.well-known/jwks.json") {
                    return MockResponse().setBody(keySet())
                }
                if (path == "/ego.prod.ps.site-b.example/api/userinfo" && signedIn) {
                    return MockResponse().setBody("""{"user_id":"42","email":"reader@mail.example"}""")
                }
                val file = File(data, path)
                if (!file.isFile) return MockResponse().setResponseCode(404)
                val bytes = file.readBytes()
                return if (file.name.endsWith(".json")) {
                    MockResponse().setBody(String(bytes).replace("{{server}}", address()))
                } else {
                    MockResponse().setBody(Buffer().write(bytes))
                }
            }
        }
        server.start()
        System.setProperty("content.server", address())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun address() = server.url("/").toString().removeSuffix("/")

    private fun keySet(): String {
        val public = key.public as RSAPublicKey
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val n = encoder.encodeToString(public.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        val e = encoder.encodeToString(public.publicExponent.toByteArray())
        return """{"keys":[{"kty":"RSA","kid":"k1","alg":"RS256","n":"$n","e":"$e"}]}"""
    }

    /**
     * The session cookie a sign-in with the newspaper's e-paper entitlement leaves behind, and the
     * signed-in user's info on the account server.
     */
    private fun signIn(entitlements: String) {
        signedIn = true
        val token = Jwts.builder()
            .setHeaderParam("kid", "k1")
            .setSubject("sso-1")
            .claim("legacyId", "42")
            .claim("e", entitlements)
            .claim("subOrigin", "as")
            .setExpiration(Date(System.currentTimeMillis() + 3_600_000))
            .signWith(key.private, SignatureAlgorithm.RS256)
            .compact()
        CookieManager.getInstance().setCookie("https://whoami-api.prod.ps.site-b.example", "asid=$token")
    }

    /** The phone's internal storage: 4 GB free (Robolectric reports none by default). */
    private fun freeStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
    }

    @Test
    fun entitledUserDownloadsIssueIntoFilesDir() {
        freeStorage()
        signIn("epaper-news")
        val kiosk = openKiosk()
        val cover = waitFor("first issue unlocked") { firstIssue(kiosk)?.takeIf { it.permission == PermissionState.GRANTED } }

        cover.binding.rootLayout.performClick()

        val file = File(RuntimeEnvironment.getApplication().filesDir, "dm/news-north-2026-12-16.pdf")
        waitFor("issue downloaded") { firstIssue(kiosk)?.takeIf { it.viewModel?.state?.get() is Completed } }
        assertArrayEquals(File(data, "epaper.news.example/pdf/news-north-2026-12-16.pdf").readBytes(), file.readBytes())
    }

    @Test
    fun issueWithoutEntitlementOpensOfferPageAndDownloadsNothing() {
        freeStorage()
        val kiosk = openKiosk()
        val cover = waitFor("first issue shown") { firstIssue(kiosk) }
        idleFor(1_000)

        cover.binding.rootLayout.performClick()

        val offer = waitFor("offer page started") {
            generateSequence { shadowOf(kiosk).nextStartedActivity }.firstOrNull { it.component?.className == OfferPageActivity::class.java.name }
        }
        assertNotNull(offer)
        idleFor(1_000)
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "dm/news-north-2026-12-16.pdf").exists())
        assertEquals(PermissionState.DENIED, firstIssue(kiosk)!!.permission)
    }

    private fun openKiosk(): KioskActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runBlocking { (splash as SplashActivity2).linkMgr.openLink(Link(linkType = LinkTypes.pdfZeitungType), splash) }
        val intent: Intent = generateSequence { shadowOf(splash).nextStartedActivity }
            .first { it.component?.className == KioskActivity::class.java.name }
        return Robolectric.buildActivity(KioskActivity::class.java, intent).setup().get()
    }

    private fun firstIssue(kiosk: KioskActivity): IssueCoverView? {
        val rows = kiosk.binding.recyclerView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)?.itemView ?: return null
        val issues = findList(row) ?: return null
        return issues.findViewHolderForAdapterPosition(0)?.itemView as? IssueCoverView
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }
}
