/*
 * Turns taps on text links in the headlines list into navigation. Both link callbacks pass the
 * view's context to one handler. The handler drops null or invalid links and launches the link
 * handler's startIntent in a coroutine on the provided scope. Every launch passes the same host
 * description, built from the view model's page and cursor and tagged "headlines".
 */
package app.headline

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.dispatch.ScopeProvider
import de.callemex.android.app.headline.HeadlinesViewModel
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import kotlinx.coroutines.launch
import link2.LinkHandler
import social.ui.ClickCallback

class HeadlineClickCallback(
    headlinesViewModel: HeadlinesViewModel,
    private val linkManager: LinkHandler,
    private val scopeProvider: ScopeProvider,
) : ClickCallback() {
    /**
     * Built on the first valid click, so later changes to page or cursor are not reflected.
     */
    private val hostInformation by lazy {
        Video.HostInformation(
            "${headlinesViewModel.page}",
            headlinesViewModel.cursor,
            "headlines"
        )
    }

    override fun onTextLinkAction(view: View, rangeText: String, link: Link) {
        handleClick(link, view.context)
    }

    override fun onTextLinkClick(view: View, rangeText: String, link: Link) {
        handleClick(link, view.context)
    }

    @SuppressLint("CheckResult")
    private fun handleClick(link: Link?, context: Context) {
        link?.takeIf { it.isValid() }?.let {
            scopeProvider.scope.launch {
                linkManager.startIntent(
                    link = it,
                    context = context,
                    hostInformation = hostInformation
                )
            }
        }
    }
}
