/*
 * Routes ad clicks to the link handler. Banner clicks arrive as raw URL strings, which are
 * validated, wrapped in a Link and opened on a coroutine from the provided scope. Both text-link
 * callbacks share handleClick, which opens an already built Link only if it reports itself valid.
 * Invalid banner URLs are logged instead.
 */
package app.ads

import android.view.View
import app.di3.LinkTypes
import app.dispatch.ScopeProvider
import link2.LinkHandler
import app.util3.isValidUrl
import de.callemex.android.core.link.Link
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl

class AdsClickCallbackImpl(
    private val linkManager: LinkHandler,
    private val scopeProvider: ScopeProvider,
) : AdClickCallback() {

    override fun clickOnAdBanner(view: View, url: String) {
        if (url.isValidUrl()) {
            // computed but not used further
            val clickEnc = (url.toHttpUrl().query?.trim() ?: "").splitToSequence("clickenc=").toList().firstOrNull()
            // Banner URLs always become links of type LinkTypes.link, whatever the URL points to.
            val link = Link(linkType = LinkTypes.link, url = url)
            scopeProvider.scope.launch {
                linkManager.openLink(link, view.context)
            }
        }else{
            Logger.log("invalid url from AppNexus adView: $url")
        }
    }

    override fun onTextLinkClick(view: View, text: String, link: Link) {
        handleClick(link, view)
    }

    override fun onTextLinkAction(view: View, text: String, link: Link) {
        handleClick(link, view)
    }

    private fun handleClick(link: Link, view: View) {
        // Invalid links are dropped without opening anything.
        if (link.isValid()) {
            scopeProvider.scope.launch {
                linkManager.openLink(link, view.context)
            }
        }
    }

}
