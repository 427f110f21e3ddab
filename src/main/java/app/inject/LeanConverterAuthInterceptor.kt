package app.inject

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs requests to the lean converter, which serves the content JSON with its credentials. Other hosts, and every request while the
 * credentials are blank, pass unchanged.
 */
class LeanConverterAuthInterceptor(baseUrl: String, private val credentials: String) : Interceptor {

    private val host: String = baseUrl.toHttpUrl().host

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (credentials.isBlank() || !request.url.host.equals(host, ignoreCase = true)) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", credentials).build())
    }
}
