/*
 * Cookie store that keeps every cookie in an in-memory collection and writes some of them to
 * storage. Construction loads stored cookies into the collection. Responses add all their cookies
 * to it but store only persistent ones or session cookies on the name list. Requests get the
 * unexpired matching cookies, and expired ones are dropped from both memory and storage.
 */
package app.cookies2

import network2.CookieCollection
import network2.CookieStorage
import network2.CookieStore
import okhttp3.Cookie
import okhttp3.HttpUrl

public class PersistentCookieJar : CookieStore {


    private val persistedNames: List<String>

    private val cache: CookieCollection

    private val persistor: CookieStorage


    public constructor(cache: CookieCollection, persistor: CookieStorage, names: List<String>) {
        this.cache = cache
        this.persistor = persistor
        this.persistedNames = names
        // Loading happens before any call can arrive, so stored cookies are sent from the first
        // request on.
        this.cache.addAll(this.persistor.loadCookies())
    }

    // Keeps persistent cookies and session cookies whose name is whitelisted
    private fun filterCookiesToPersist(cookies: List<Cookie>, whitelistedNames: List<String>): List<Cookie> {
        val filtered = ArrayList<Cookie>()
        for (cookie in cookies) {
            if (!cookie.persistent) {
                // The match ignores case: a session cookie named "sid" is kept when the list holds
                // "SID".
                val whitelisted = whitelistedNames.firstOrNull { it.equals(cookie.name, ignoreCase = true) }
                if (whitelisted == null) {
                    continue
                }
            }
            filtered.add(cookie)
        }
        return filtered
    }

    private fun isExpired(cookie: Cookie): Boolean {
        return cookie.expiresAt < System.currentTimeMillis()
    }

    @Synchronized
    public override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        val iterator = this.cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (this.isExpired(cookie)) {
                expired.add(cookie)
                // Expired cookies leave the cache here and storage after the loop, so neither
                // returns them again.
                iterator.remove()
            } else if (cookie.matches(url)) {
                valid.add(cookie)
            }
        }
        this.persistor.removeAll(expired)
        return valid
    }

    @Synchronized
    public override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        this.cache.addAll(cookies)
        this.persistor.saveCookies(this.filterCookiesToPersist(cookies, this.persistedNames))
    }


}
