package app.inject

import network2.CookieStore
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored cookies that match each request and keeps the cookies that each response sets,
 * through the app's cookie store.
 */
class CookieInterceptor(private val cookieStore: CookieStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cookies = cookieStore.loadForRequest(request.url)
        val response = if (cookies.isEmpty()) {
            chain.proceed(request)
        } else {
            val header = cookies.joinToString("; ") { "${it.name}=${it.value}" }
            chain.proceed(request.newBuilder().header("Cookie", header).build())
        }
        val received = Cookie.parseAll(request.url, response.headers)
        if (received.isNotEmpty()) {
            cookieStore.saveFromResponse(request.url, received)
        }
        return response
    }
}
