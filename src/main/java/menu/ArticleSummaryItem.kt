package menu

import android.view.View
import de.callemex.android.core.link.Link

/**
 * Receives the clicks of the menu's rows: the header's default link and the links of the entries.
 */
interface ArticleSummaryItem {
    fun onDefaultLinkClick(view: View)
    fun onLinkClick(view: View, itemDocPath: String, link: Link?)
}
