package app.net

import okhttp3.HttpUrl

/**
 * Puts a prefix in front of a URL's host, e.g. "www." and https://site-b.example give
 * https://www.site-b.example; scheme, path and query stay as they are.
 */
object HostPrefixer {
    fun prefix(url: HttpUrl, prefix: String): HttpUrl =
        url.newBuilder().host(prefix + url.host).build()
}
