/*
 * Abstract receiver for the item, link, header, share, comment, teaser, video and option clicks on
 * a stage, and for its open and close events. It also inherits the link listener interfaces, and
 * every subclass must implement all of these handlers.
 */
package app.stage2

import android.view.View
import app.link2.OnLinkClickListener
import app.link2.OnTextLinkListener
import torbetix.TorbeTixItem
import de.callemex.android.core.link.Link

abstract class StageClickCallback : OnLinkClickListener, OnTextLinkListener {

    abstract fun onItemClick(view: View, parentRubricName: String?, teaserPosition: Int?, link: Link?)

    abstract fun onLinkClick2(view: View, link: Link?)

    abstract fun onHeaderClick(view: View)

    abstract fun onShareClick(view: View, parentRubricName: String?, link: Link?)

    abstract fun onCommentClick(view: View, parentRubricName: String?, link: Link?)

    abstract fun onTeaserClick(view: View, link: Link?)

    abstract fun onVideoClick(view: View)

    abstract fun onStageOpened()

    abstract fun onStageClosed()

    abstract fun onOptionClick(view: View, option: TorbeTixItem)
}
