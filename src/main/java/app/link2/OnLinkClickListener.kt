/*
 * Callback for a tap on a view tied to a Link.
 */
package app.link2

import android.view.View
import de.callemex.android.core.link.Link

interface OnLinkClickListener {

    fun onLinkClick(view: View, link: Link)
}
