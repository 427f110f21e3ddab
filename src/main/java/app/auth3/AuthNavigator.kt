/*
 * Starts account screens from a view's context: login and registration open AccountWebViewActivity
 * with a page selector, while the offer page opens OfferPageActivity. Every path wraps the given
 * URL in a Link of type LinkTypes.slotMachine before building the intent.
 */
package app.auth3

import android.content.Context
import android.view.View
import app.di3.LinkTypes
import launch.LaunchSource
import de.callemex.android.auth.AccountWebViewActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import okhttp3.HttpUrl
import java.net.URL

class AuthNavigator {

    fun openLogin(view: View, url: HttpUrl) {
        // HttpUrl is converted to java.net.URL so login can share the helper used by registration.
        launchWebView(view.context, AccountWebViewActivity.Page.LOGIN, url.toUrl())
    }

    fun openOfferPage(view: View, url: URL) {
        val offerLink = Link(linkType = LinkTypes.slotMachine, url = url.toString())
        with(view.context) { startActivity(OfferPageActivity.createIntent(this, offerLink, LaunchSource.LAUNCHER)) }
    }


    fun openRegistration(view: View, url: URL) {
        launchWebView(view.context, AccountWebViewActivity.Page.REGISTRATION, url)
    }

    private fun launchWebView(context: Context, webViewPage: AccountWebViewActivity.Page, url: URL) {
        val reinLink = Link(linkType = LinkTypes.slotMachine, url = url.toString())
        context.startActivity(AccountWebViewActivity.createIntent(context, webViewPage, reinLink))
    }
}
