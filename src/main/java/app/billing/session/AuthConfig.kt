/*
 * Builds the app's auth, token and user-info URLs from one DomainConfig, once, when the object is
 * created. The login, register and logout pages sit under authBaseUrl and get return parameters
 * from withReturnTo. The jwks, Google session and refresh URLs sit under whoamiUrl, and user info
 * sits under egoUrl.
 */
package app.billing.session

import app.net.HostPrefixer
import okhttp3.HttpUrl

/**
 * authBaseUrl is a constructor parameter, so copy(service = x) keeps the old authBaseUrl while the
 * whoami and ego URLs are rebuilt from x.
 */
public data class AuthConfig(
    public val service: DomainConfig,
    public val packageName: String,
    public val expireTokenEarly: Boolean = false,
    public val clockSkewSeconds: Long = 60L,
    public val enableLogging: Boolean = false,
    private val authBaseUrl: HttpUrl = HostPrefixer.prefix(service.domain, "login.prod.ps.")
) {
    public val loginUrl: HttpUrl = authBaseUrl.withReturnTo("login")

    public val registerUrl: HttpUrl = authBaseUrl.withReturnTo("register")

    public val jwksUrl: HttpUrl =
        service.whoamiUrl.newBuilder().addPathSegment(".well-known").addPathSegment("jwks.json").build()

    public val logoutUrl: HttpUrl = authBaseUrl.withReturnTo("logout")

    public val googleSessionUrl: HttpUrl =
        service.whoamiUrl.newBuilder().addPathSegment("api").addPathSegment("google").addPathSegment("session").build()

    public val refreshUrl: HttpUrl =
        service.whoamiUrl.newBuilder().addPathSegment("api").addPathSegment("refresh").build()

    public val userInfoUrl: HttpUrl =
        service.egoUrl.newBuilder().addPathSegment("api").addPathSegment("userinfo").build()

    /**
     * The set holds at most three entries, and equal URLs collapse into one.
     */
    public val trustedUrls: Set<HttpUrl> = setOf(service.wwwUrl, service.whoamiUrl, authBaseUrl)

    // App URL the web view returns to, asking it to close itself.
    public val returnToUrl: HttpUrl
        get() = service.wwwUrl.newBuilder().addQueryParameter("closeWebView", "true").build()

    // Auth page under this URL that sends the user back to the app afterwards.
    public fun HttpUrl.withReturnTo(pathSegment: String): HttpUrl {
        // For example, withReturnTo("login") appends /login, then returnTo set to the encoded
        // wwwUrl with closeWebView=true, then channel=app. It reads only service, which is why the
        // property initializers above can call it.
        return newBuilder().addPathSegment(pathSegment).addQueryParameter("returnTo", returnToUrl.toString())
            .addQueryParameter("channel", "app").build()
    }

    public companion object
}
