/*
 * Resumes the coroutine suspended in awaitRemoveAllCookies with the Boolean that
 * CookieManager.removeAllCookies reports.
 */
package app.cookies

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoveAllCookiesCallback(
    private val continuation: Continuation<Boolean>
) : ValueCallback<Boolean> {

    private fun resume(value: Boolean) {
        continuation.resume(value)
    }

    override fun onReceiveValue(value: Boolean) {
        resume(value)
    }
}
