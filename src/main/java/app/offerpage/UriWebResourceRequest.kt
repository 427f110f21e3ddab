/*
 * Presents a parsed Uri as a WebResourceRequest with fixed values: main frame, GET, no redirect,
 * no gesture and no headers.
 */
package app.offerpage

import android.net.Uri
import android.webkit.WebResourceRequest

internal class UriWebResourceRequest(private val uri: Uri) : WebResourceRequest {
    override fun getUrl(): Uri? = uri

    override fun isForMainFrame(): Boolean = true

    override fun isRedirect(): Boolean = false

    override fun hasGesture(): Boolean = false

    override fun getMethod(): String = "GET"

    override fun getRequestHeaders(): Map<String, String> =
        emptyMap()
}
