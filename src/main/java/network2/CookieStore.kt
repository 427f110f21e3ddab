/*
 * An OkHttp CookieJar, which saves response cookies and supplies cookies for requests.
 */
package network2

import okhttp3.CookieJar

interface CookieStore : CookieJar
