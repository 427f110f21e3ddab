/*
 * A mutable iterable of OkHttp cookies that also supports bulk adding.
 */
package network2

import okhttp3.Cookie

interface CookieCollection : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
}
