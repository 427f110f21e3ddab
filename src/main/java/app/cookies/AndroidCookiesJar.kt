/*
 * Adapts OkHttp cookie storage and a coroutine cookie API onto a CookieManager fetched from the
 * factory per call. Writes end in flushCookies, which flushes and signals changes, prompting
 * cookieFlow to re-read the configured domains.
 */
package app.cookies

import android.webkit.CookieManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Thin [CookieJar] adapter backed by Android's [CookieManager].
 *
 * It takes plain OkHttp types and delegates to [CookieManager].
 */
class AndroidCookiesJar(
    private val cookieManagerFactory: () -> CookieManager,
    private val cookieDomains: Set<HttpUrl>,
): CookiesAlgebra, CookieJar {

    /**
     * The one-slot buffer lets tryEmit queue a change signal without suspending while a collector
     * is busy; with no collectors the signal is dropped.
     */
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun newCookieManager(): CookieManager = cookieManagerFactory()

    override suspend fun setCookie(url: HttpUrl, cookie: Cookie) {
        newCookieManager().awaitSetCookie(url, cookie)
        flushCookies()
    }

    /**
     * onStart gives each collector an initial read; across domains the first cookie per name wins,
     * and unchanged sets are not re-emitted.
     */
    override fun cookieFlow(): Flow<Set<Cookie>> = changes
        .onStart { emit(Unit) }
        .map { cookieDomains }
        .map { urls -> urls
            .flatMap { loadForRequest(it) }
            .distinctBy { it.name }
            .toSet()
        }
        .distinctUntilChanged()

    override suspend fun flushCookies() {
        newCookieManager().awaitFlush()
        changes.tryEmit(Unit)
    }

    override suspend fun removeAllCookies() {
        newCookieManager().awaitRemoveAllCookies()
        // Flush and notify observers
        flushCookies()
    }

    // -- CookieJar -------------------------------------------------------------------

    override fun loadForRequest(url: HttpUrl): List<Cookie> = newCookieManager()
        .getCookies(url)
        .filter { it.matches(url) }

    /**
     * The CookieJar method cannot suspend, so runBlocking blocks the caller; observers are
     * signalled once after all cookies are stored.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = runBlocking {
        // OkHttp expects this to be synchronous
        cookies.forEach {
            newCookieManager().awaitSetCookie(url, it)
        }
        flushCookies()
    }
}
