/*
 * Callbacks for a text span, given the view, the text and its Link.
 */
package app.link2

import android.view.View
import de.callemex.android.core.link.Link

interface OnTextLinkListener {

    fun onTextLinkClick(view: View, text: String, link: Link)

    fun onTextLinkAction(view: View, text: String, link: Link)
}
