/*
 * Defines a cookie store that also acts as an OkHttp CookieJar, with cookies exposed as a flow and
 * suspending flush, clear and set operations. The default methods build on these: observeCookie
 * and getRememberMe read the "remid" cookie from the flow, and clearRememberMe overwrites it.
 */
package app.cookies

import app.billing.session.DomainConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

interface CookiesAlgebra : CookieJar {
    fun cookieFlow(): Flow<Set<Cookie>>
    suspend fun flushCookies()
    suspend fun removeAllCookies()
    suspend fun setCookie(url: HttpUrl, cookie: Cookie)

    suspend fun clearRememberMe(service: DomainConfig) {
        // An empty value with an expiry at time 0 dates the cookie in the past, marking it
        // expired.
        val cookie = Cookie.Builder()
            .name("remid")
            .value("")
            .domain(service.domain.host)
            .expiresAt(0L)
            .build()
        setCookie(service.domain, cookie)
    }

    // Emits the first cookie with the given name, or null when it is missing or its value is empty.
    fun observeCookie(name: String): Flow<Cookie?> {
        return cookieFlow()
            .map { cookies -> cookies.firstOrNull { it.name == name }?.takeIf { it.value.isNotEmpty() } }
    }

    suspend fun getRememberMe(): Cookie? {
        // firstOrNull takes only the first emission, so this returns the current state instead of
        // waiting for a value to appear.
        return observeCookie("remid").firstOrNull()
    }

}
