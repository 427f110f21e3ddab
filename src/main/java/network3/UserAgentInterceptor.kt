/*
 * Replaces any User-Agent header on each outgoing request with the configured value; removing it
 * first leaves exactly one.
 */
package network3

import okhttp3.Interceptor
import okhttp3.Response

open class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .build()
        return chain.proceed(newRequest)
    }
}
