/*
 * Keeps a base HTTP domain and derives service URLs by passing it with a fixed host label to
 * HostPrefixer. Each derived URL is computed on its first read and then reused by that instance.
 * DefaultConfig is built from defaultDomain.
 */
package app.billing.session

import app.net.HostPrefixer
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

sealed class DomainConfig(
    open val domain: HttpUrl
) {
    // Service URLs derived from the base domain by prefixing its host
    open val wwwUrl: HttpUrl by lazy { HostPrefixer.prefix(domain, "www.") }
    open val whoamiUrl: HttpUrl by lazy { HostPrefixer.prefix(domain, "whoami-api.prod.ps.") }
    open val egoUrl: HttpUrl by lazy { HostPrefixer.prefix(domain, "ego.prod.ps.") }

    object DefaultConfig : DomainConfig(
        domain = defaultDomain
    )

    companion object {
        private val secondaryDomain = "https://site-a.example".toHttpUrl()
        private val primaryDomain = "https://site-b.example".toHttpUrl()

        /**
         * A getter, so every read returns primaryDomain.
         */
        val defaultDomain: HttpUrl
            get() = primaryDomain
    }
}
