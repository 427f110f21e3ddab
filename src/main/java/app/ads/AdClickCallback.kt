/*
 * Link listener that adds a banner-click callback taking the clicked view and its URL.
 */
package app.ads

import android.view.View
import app.link2.OnTextLinkListener

abstract class AdClickCallback : OnTextLinkListener {
    abstract fun clickOnAdBanner(view: View, url: String)
}
