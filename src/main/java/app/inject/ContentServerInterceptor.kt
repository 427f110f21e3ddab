package app.inject

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points requests for the app's hosts (under .example) at the content server that the setting
 * content.server names (a system property such as http://localhost:41234): https://host.example/path
 * goes to <content.server>/host.example/path. Without the setting, requests go out unchanged.
 * The outside hosts whose answers the content server also holds (the consent platform's vendor
 * list, the Instagram posts' and the tweets' oEmbed answers) go there by the same rule.
 */
class ContentServerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = redirect(request.url)
        return chain.proceed(if (target == request.url) request else request.newBuilder().url(target).build())
    }

    companion object {
        const val SETTING = "content.server"

        private val OUTSIDE_HOSTS = setOf("cdn.privacy-mgmt.com", "graph.facebook.com", "publish.twitter.com")

        fun redirect(url: HttpUrl): HttpUrl {
            val server = System.getProperty(SETTING)?.toHttpUrlOrNull()
            if (server == null || !(url.host.endsWith(".example") || url.host in OUTSIDE_HOSTS)) {
                return url
            }
            return server.newBuilder()
                .addPathSegment(url.host)
                .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
                // The content server's HTTP parser refuses a bare | in a query (the oEmbed token's).
                .encodedQuery(url.encodedQuery?.replace("|", "%7C"))
                .build()
        }

        /** The same rule for clients that hold URLs as strings (Volley's HurlStack). */
        @JvmStatic
        fun redirect(url: String): String = url.toHttpUrlOrNull()?.let { redirect(it).toString() } ?: url
    }
}
