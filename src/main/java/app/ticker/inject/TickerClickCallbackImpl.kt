/*
 * Handles link clicks inside ticker rows. Each valid click is first tracked as an event. A
 * coroutine then either shows the auto-logout dialog or opens the link, passing host information
 * built from the ticker's model. Text-link clicks are always tracked as opening a video, while
 * link actions choose between video and article by link type.
 */
package app.ticker.inject

import android.content.Context
import android.view.View
import app.model.ClickCallbackHolder
import logging.CrashlyticsLogger
import de.callemex.android.app.ticker.TickerViewModel
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.core.tracking.TrackingManager
import app.dispatch.ScopeProvider
import kotlinx.coroutines.launch
import app.injection.AutoLogoutDialogHelper
import link2.LinkHandler
import link2.LinkTypes
import app.sso.SSOAccountManager
import tracking.TrackingEvent2

class TickerClickCallbackImpl(
    tickerViewModel: TickerViewModel,
    private val linkManager: LinkHandler,
    private val trackingManager: TrackingManager,
    private val scopeProvider: ScopeProvider,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val accountManager: SSOAccountManager
) : ClickCallbackHolder() {

    /**
     * Built once, on first use, from the ticker model as it is at that moment. A missing model
     * gives an empty id and headline.
     */
    private val hostInformation by lazy {
        Video.HostInformation(
            tickerViewModel.model?.id()?.toString() ?: "",
            tickerViewModel.model?.getHeadline()
                ?: "",
            "Newsticker"
        )
    }

    override fun onTextLinkClick(view: View, text: String, link: Link) {
        // Invalid or null links are ignored before anything is tracked.
        if (link?.isValid() != true) return
        trackEvent("click", "open video", "Newsticker", link.id.toString())
        launchHandleClick(link, view.context)
    }

    override fun onTextLinkAction(view: View, text: String, link: Link) {
        if (link?.isValid() != true) return
        trackEvent(
            "click",
            if (link.linkType == LinkTypes.videoType) "open video" else "open article",
            "Newsticker",
            link.id.toString()
        )
        launchHandleClick(link, view.context)
    }

    private fun launchHandleClick(link: Link?, context: Context) {
        // The auto-logout check runs inside the coroutine. When it shows the dialog, the link is
        // not opened.
        scopeProvider.scope.launch() {
            if (AutoLogoutDialogHelper.shouldShowAutoLogoutDialog(accountManager)) {
                AutoLogoutDialogHelper.addAutoLogoutDialog(context, crashlyticsLogger)
                return@launch
            }
            // Checked again because this method accepts a nullable link.
            if (link?.isValid() != true) return@launch
            linkManager.startIntent(link, context, hostInformation = hostInformation)
        }
    }

    private fun trackEvent(category: String, event: String, label: String, value: String) {
        trackingManager.dispatchEvent(TrackingEvent2(category, event, label, value))
    }
}
