/*
 * Supplies WebView's shared CookieManager as a plain function object.
 */
package app.auth2

import android.webkit.CookieManager

object CookieManagerProvider : () -> CookieManager {
    override fun invoke(): CookieManager {
        return CookieManager.getInstance()
    }
}
