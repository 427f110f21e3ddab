/*
 * Handles menu clicks. Link clicks send a tracking event, then open the link through the link
 * handler in a launched coroutine. Group toggles flip an arrow indicator and expand or collapse
 * that group in the menu list. The indicator's selected flag stands for the open state, so it has
 * to match the list's real state.
 */
package app.menu.hilt

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.di3.LinkTypes
import app.dispatch.ScopeProvider
import de.callemex.MeinKlub.R
import de.callemex.android.app.menu.MenuListView
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager
import kotlinx.coroutines.launch
import link2.LinkHandler
import menu.ArticleSummaryItem
import tracking.TrackingEvent2

class MenuClickCallbackImpl(
    private val trackingManager: TrackingManager,
    private val list: MenuListView,
    private val linkManager: LinkHandler,
    private val scopeProvider: ScopeProvider
) : ArticleSummaryItem {

    override fun onDefaultLinkClick(view: View) {
        handleClick(defaultLink, view.context)
    }

    override fun onLinkClick(view: View, itemDocPath: String, link: Link?) {
        // A null or invalid link returns before any tracking event is sent.
        if (link == null || !link.isValid()) return
        trackingManager.dispatchEvent(
            TrackingEvent2(
                "click",
                "view",
                "navigation",
                itemDocPath,
            )
        )
        handleClick(link, view.context)
    }

    /**
     * Only an ImageView indicator reacts. A tracking event is sent when a group opens, never when
     * it collapses.
     */
    fun toggleGroup(indicator: View, itemDocPath: String, groupPosition: Int) {
        if (indicator is ImageView) {
            if (indicator.isSelected) {
                indicator.isSelected = false
                indicator.setImageResource(R.drawable.ic_arrow_down_24)
                list.collapseGroup(groupPosition)
            } else {
                trackingManager.dispatchEvent(
                    TrackingEvent2(
                        "click",
                        "open",
                        "navigation",
                        itemDocPath
                    )
                )
                indicator.isSelected = true
                indicator.setImageResource(R.drawable.ic_arrow_up_24)
                list.expandGroup(groupPosition)
            }
        }
    }
@SuppressLint("CheckResult")
private fun handleClick(link: Link, context: Context) {
    // Opening runs asynchronously in the provider's scope, so this returns before the link is
    // handled.
    scopeProvider.scope.launch {
        linkManager.openLink(link, context)
    }
}
    companion object {
        /**
         * Fallback link used by onDefaultLinkClick; it is built once and shared by every instance.
         */
        private val defaultLink = Link(linkType = LinkTypes.meinKonto)
    }
}
