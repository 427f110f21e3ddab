/*
 * Saves, loads and removes OkHttp cookies in batches.
 */
package network2

import okhttp3.Cookie

interface CookieStorage {

    fun saveCookies(cookies: Collection<Cookie>)

    fun loadCookies(): List<Cookie>

    fun removeAll(cookies: Collection<Cookie>)
}
