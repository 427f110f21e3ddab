package launch

import android.webkit.CookieManager
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * The local content data (stubs/localserver/data) behind a MockWebServer that also plays the
 * sign-in servers for a test: the key set of a key of its own, so that a session token signed
 * with it passes the app's JWT check the way a real session's would; the signed-in user's info;
 * the logout. start() points the app at it (the content.server setting); [paths] lists the paths
 * asked for.
 */
class SignInServer {

    private val data = File("stubs/localserver/data").absoluteFile
    private val key: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val server = MockWebServer()
    private var signedIn = false
    val paths = CopyOnWriteArrayList<String>()

    fun start(): SignInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                paths += path
                when {
                    path == "/whoami-api.prod.ps.site-b.example/.well-known/jwks.json" -> return MockResponse().setBody(keySet())
                    path == "/ego.prod.ps.site-b.example/api/userinfo" && signedIn ->
                        return MockResponse().setBody("""{"user_id":"42","email":"reader@mail.example"}""")
                    path == "/login.prod.ps.site-b.example/logout" -> return MockResponse().setBody("")
                }
                val file = File(data, path).let { if (it.isDirectory) File(it, "index.json") else it }
                if (!file.isFile) return MockResponse().setResponseCode(404)
                val bytes = file.readBytes()
                return if (file.name.endsWith(".json") || file.name.endsWith(".html")) {
                    MockResponse().setBody(String(bytes).replace("{{server}}", address()))
                } else {
                    MockResponse().setBody(Buffer().write(bytes))
                }
            }
        }
        server.start()
        System.setProperty("content.server", address())
        return this
    }

    fun shutdown() = server.shutdown()

    fun address() = server.url("/").toString().removeSuffix("/")

    private fun keySet(): String {
        val public = key.public as RSAPublicKey
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val n = encoder.encodeToString(public.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        val e = encoder.encodeToString(public.publicExponent.toByteArray())
        return """{"keys":[{"kty":"RSA","kid":"k1","alg":"RS256","n":"$n","e":"$e"}]}"""
    }

    /**
     * The session cookie that a sign-in with these entitlements leaves behind, and the signed-in
     * user's info on the account server.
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
