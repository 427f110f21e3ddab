/*
 * Abstract receiver for an article screen's clicks and list events, which ArticleAdapter passes to
 * ArticleViewHolderFactory and ArticleElementFactory holders. Subclasses must implement every
 * handler except onDestroy, whose default does nothing.
 */
package app.article

import android.view.View
import de.callemex.android.core.link.Link
import app.link2.OnLinkClickListener
import app.link2.OnTextLinkListener

abstract class ArticleClickCallback : OnLinkClickListener, OnTextLinkListener {
    /**
     * link may be null, so implementations must handle a click that has no target.
     */
    abstract fun onLinkClicked(view: View, link: Link?)
    abstract fun onLinkLongClicked(view: View, link: Link?)
    abstract fun onImageClicked(view: View)
    abstract fun onVideoClicked(view: View)
    abstract fun onAdClicked(view: View)
    abstract fun onTeaserLinkClicked(view: View, link: Link?)
    abstract fun onTagClicked(view: View, id: String)
    abstract fun onRetry()
    abstract fun onRefresh()
    abstract fun onCommentsClicked()
    abstract fun onShareClicked(view: View)
    abstract fun onPlayerFinished()
    abstract fun onScrolledToEnd()

    /**
     * Called when the screen that owns this callback is destroyed.
     */
    open fun onDestroy() {}
}
