package de.callemex.android.app.epaper

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import app.splash.SplashActivity2
import de.callemex.android.app.epaper.view.IssueCoverView
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.data.db.AppDatabase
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * The e-paper tests' content server: the local data (stubs/localserver/data) behind a
 * MockWebServer that also serves the sign-in server's key set for a key of the test, so a session
 * token signed with it passes the app's JWT check the way a real session's would. [answer] lets a
 * test answer a path itself before the data files do (a changed or broken response).
 */
class EPaperServer {

    val data = File("stubs/localserver/data").absoluteFile
    private val key: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val server = MockWebServer()
    private var signedIn = false
    @Volatile var answer: (String) -> MockResponse? = { null }

    fun start(): EPaperServer {
        newInstall()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                answer(path)?.let { return it }
                if (path == "/whoami-api.prod.ps.site-b.example/.well-known/jwks.json") {
                    return MockResponse().setBody(keySet())
                }
                if (path == "/ego.prod.ps.site-b.example/api/userinfo" && signedIn) {
                    return MockResponse().setBody("""{"user_id":"42","email":"reader@mail.example"}""")
                }
                val file = File(data, path)
                if (!file.isFile) return MockResponse().setResponseCode(404)
                return if (file.name.endsWith(".json")) json(file.readText()) else MockResponse().setBody(Buffer().write(file.readBytes()))
            }
        }
        server.start()
        System.setProperty("content.server", address())
        return this
    }

    fun shutdown() = server.shutdown()

    fun address() = server.url("/").toString().removeSuffix("/")

    /** A JSON answer with the server's address in place of {{server}}, as the data files are served. */
    fun json(text: String): MockResponse = MockResponse().setBody(text.replace("{{server}}", address()))

    private fun keySet(): String {
        val public = key.public as RSAPublicKey
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val n = encoder.encodeToString(public.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        val e = encoder.encodeToString(public.publicExponent.toByteArray())
        return """{"keys":[{"kty":"RSA","kid":"k1","alg":"RS256","n":"$n","e":"$e"}]}"""
    }

    /**
     * The session cookie a sign-in with these entitlements leaves behind, and the signed-in user's
     * info on the account server.
     */
    fun signIn(entitlements: String) {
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
}

/**
 * The app keeps its downloads table in a database held by a static (AppDatabase.instance), which
 * outlives one test's application in the same JVM: each test starts without it, as a new install
 * does, so a download of an earlier test is not taken for an older edition of this test's issue.
 */
private fun newInstall() {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The phone's internal storage: 4 GB free (Robolectric reports none by default). */
fun freeStorage() {
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
}

/**
 * The kiosk as the program opens it: an e-paper link through the app's link handler.
 * [beforeKiosk] runs between the link and the kiosk screen's start.
 */
fun openKiosk(beforeKiosk: () -> Unit = {}): KioskActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    runBlocking { (splash as SplashActivity2).linkMgr.openLink(Link(linkType = LinkTypes.pdfZeitungType), splash) }
    val intent: Intent = generateSequence { shadowOf(splash).nextStartedActivity }
        .first { it.component?.className == KioskActivity::class.java.name }
    beforeKiosk()
    return Robolectric.buildActivity(KioskActivity::class.java, intent).setup().get()
}

/** The issue list of a newspaper's row, laid out on a phone-sized screen. */
fun rowIssues(kiosk: KioskActivity, row: Int = 0): RecyclerView? {
    val rows = kiosk.binding.recyclerView
    layOut(rows)
    val view = rows.findViewHolderForAdapterPosition(row)?.itemView ?: return null
    return findList(view)?.also { layOut(it) }
}

fun issueCover(kiosk: KioskActivity, row: Int = 0, index: Int = 0): IssueCoverView? =
    rowIssues(kiosk, row)?.findViewHolderForAdapterPosition(index)?.itemView as? IssueCoverView

/**
 * The first issue once it is unlocked for the signed-in reader and its download state has been
 * read (until then its view model holds the plain Pending it starts with, which a tap would take
 * for an interrupted download).
 */
fun unlockedIssue(kiosk: KioskActivity): IssueCoverView = waitFor("first issue unlocked") {
    issueCover(kiosk)?.takeIf { it.permission == app.access.PermissionState.GRANTED && it.viewModel?.state?.get().let { s -> s != null && s != app.download.state.Pending() } }
}

fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

fun findList(view: View): RecyclerView? = when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
    else -> null
}

fun <T> waitFor(what: String, value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out: $what")
}

/** The button of a shown dialog (or sheet) that reads [text], as the user sees it. */
fun dialogButton(text: String): View = waitFor("dialog button '$text'") {
    org.robolectric.shadows.ShadowDialog.getShownDialogs().asReversed()
        .filter { it.isShowing }
        .firstNotNullOfOrNull { dialog -> dialog.window?.decorView?.let { viewWithText(it, text) } }
}

private fun viewWithText(view: View, text: String): View? = when {
    view is android.widget.TextView && view.visibility == View.VISIBLE && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}
