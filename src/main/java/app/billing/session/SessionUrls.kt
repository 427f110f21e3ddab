/*
 * Groups the login and register URLs into one immutable value.
 */
package app.billing.session

import okhttp3.HttpUrl

data class SessionUrls(
    val loginUrl: HttpUrl,
    val registerUrl: HttpUrl
)
