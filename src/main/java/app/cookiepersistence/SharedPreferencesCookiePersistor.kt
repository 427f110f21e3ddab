package app.cookiepersistence

import android.content.SharedPreferences
import network2.CookieStorage
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Keeps cookies in the given preferences, one entry per cookie: the key names the cookie by scheme,
 * domain, path and name, the value is the cookie in Set-Cookie form. Entries that no longer parse
 * are skipped on load.
 */
class SharedPreferencesCookiePersistor(private val sharedPreferences: SharedPreferences) : CookieStorage {

    override fun saveCookies(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(keyOf(cookie), cookie.toString())
        }
        editor.apply()
    }

    override fun loadCookies(): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        for ((key, value) in sharedPreferences.all) {
            if (!key.startsWith(PREFIX) || value !is String) continue
            val url = key.removePrefix(PREFIX).substringBeforeLast('|').toHttpUrlOrNull() ?: continue
            Cookie.parse(url, value)?.let { cookies.add(it) }
        }
        return cookies
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(keyOf(cookie))
        }
        editor.apply()
    }

    private fun keyOf(cookie: Cookie): String =
        PREFIX + (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    companion object {
        private const val PREFIX = "cookie:"
    }
}
