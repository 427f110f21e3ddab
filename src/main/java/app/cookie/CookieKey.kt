package app.cookie

import okhttp3.Cookie

/**
 * A custom 'key' to be used in a normal [HashMap] or [HashSet], which only respects
 * the identifying elements of a single [Cookie].
 *
 * In our case we want to compare with the relevant identifying field which are the
 *
 *  * name
 *  * domain
 *  * path
 *  * secure
 *  * hostOnly
 *
 * and any checking against system time (like is it an expired cookie, etc.) is not allowed here and done manually.
 */
class CookieKey(val cookie: Cookie) {
    override fun equals(other: Any?): Boolean {
        if (other !is CookieKey) {
            return false
        }

        // ignoring:
        // - expiry time, max age etc.
        // - value
        return other.cookie.name == cookie.name &&
                other.cookie.domain == cookie.domain &&
                other.cookie.path == cookie.path &&
                other.cookie.secure == cookie.secure &&
                other.cookie.hostOnly == cookie.hostOnly
    }

    /**
     * Like [Cookie.hashCode] but with less fields involved. Please see
     * [equals] for id/comparing.
     */
    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so keys that are equal always share a hash.
        // The booleans map true to 0 and false to 1.
        var result = 17
        result = 31 * result + cookie.name.hashCode()
        result = 31 * result + cookie.domain.hashCode()
        result = 31 * result + cookie.path.hashCode()
        result = 31 * result + if (!cookie.secure) 1 else 0
        result = 31 * result + if (!cookie.hostOnly) 1 else 0
        return result
    }

    companion object {

        /**
         * Null entries are dropped, so the result can be shorter than the input; order is kept.
         */
        fun wrapAll(cookies: Collection<Cookie?>): List<CookieKey> {
            val wrapped = ArrayList<CookieKey>(cookies.size)
            for (cookie in cookies) {
                if (cookie != null) wrapped.add(CookieKey(cookie))
            }
            return wrapped
        }
    }
}
