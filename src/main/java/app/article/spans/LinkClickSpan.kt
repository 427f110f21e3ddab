/*
 * Clickable text span carrying a Link; a tap forwards the view and link to the
 * ArticleClickCallback given to setListener, and does nothing while none is set.
 */
package app.article.spans

import android.text.style.ClickableSpan
import android.view.View
import app.article.ArticleClickCallback
import de.callemex.android.core.link.Link

open class LinkClickSpan(open val link: Link) : ClickableSpan() {

	val currentLink: Link
		get() = link

	private var listener: ArticleClickCallback? = null

	fun setListener(listener: ArticleClickCallback?) {
		this.listener = listener
	}

	override fun onClick(view: View) {
		listener?.onTeaserLinkClicked(view, link)
	}

}
