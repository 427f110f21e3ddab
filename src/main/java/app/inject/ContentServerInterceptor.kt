package app.inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points requests for the app's hosts (under .example) at the content server that the setting
 * content.server names (a system property such as http://localhost:8089): https://host.example/path
 * goes to <content.server>/host.example/path. Without the setting, requests go out unchanged.
 */
class ContentServerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(SETTING)?.toHttpUrlOrNull()
        val url = request.url
        if (server == null || !url.host.endsWith(".example")) {
            return chain.proceed(request)
        }
        val target = server.newBuilder()
            .addPathSegment(url.host)
            .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
            .encodedQuery(url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(target).build())
    }

    companion object {
        const val SETTING = "content.server"
    }
}
