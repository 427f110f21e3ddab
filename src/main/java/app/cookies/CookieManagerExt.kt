/*
 * Bridges the WebView CookieManager to coroutines and OkHttp cookie types. Flushing runs on the IO
 * dispatcher. Removing and setting cookies switch to the main thread and suspend until the
 * callback delivers its Boolean result.
 */
package app.cookies

import android.webkit.CookieManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.HttpUrl
import kotlin.coroutines.suspendCoroutine

suspend fun CookieManager.awaitFlush() {
    withContext(Dispatchers.IO) { flush() }
}

suspend fun CookieManager.awaitRemoveAllCookies(): Boolean {
    return withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            removeAllCookies(RemoveAllCookiesCallback(continuation))
        }
    }
}

suspend fun CookieManager.awaitSetCookie(url: HttpUrl, cookie: Cookie): Boolean {
    return withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            setCookie(url.toString(), cookie.toString(), SetCookieCallback(continuation))
        }
    }
}

fun CookieManager.getCookies(url: HttpUrl): List<Cookie> {
    // The header-style string, such as "a=1; b=2", is split into single name=value items, and
    // mapNotNull drops any that Cookie.parse cannot read.
    val string = getCookie(url.toString()).orEmpty().split("; ").map(String::trim)
    return string.mapNotNull { item -> Cookie.parse(url, item) }
}
