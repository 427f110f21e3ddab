package app.cookie

import network2.CookieCollection

import okhttp3.Cookie

/**
 * [CookieCollection] implementation which keeps a single cookie per [CookieKey]; adding a
 * cookie replaces the one with the same key.
 */
class CookieStore : CookieCollection {

    /**
     * Iteration order over the stored cookies is unspecified.
     */
    private val cookies = HashSet<CookieKey>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (key in CookieKey.wrapAll(cookies)) {
            // HashSet.add keeps the existing element when an equal key is present, so removing
            // first lets the newer cookie, with its new value or expiry, replace the old one.
            this.cookies.remove(key)
            this.cookies.add(key)
        }
    }

    inner class CookieIterator : MutableIterator<Cookie> {
        private val iterator = cookies.iterator()

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): Cookie {
            return iterator.next().cookie
        }

        /**
         * Removes from the backing set, so callers can drop cookies while iterating.
         */
        override fun remove() {
            iterator.remove()
        }
    }

    override fun iterator(): MutableIterator<Cookie> {
        return CookieIterator()
    }
}
