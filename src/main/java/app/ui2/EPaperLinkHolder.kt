/*
 * One shared Link of the pdfZeitungType type, which OfflineClickCallbackImpl opens when it
 * attaches.
 */
package app.ui2

import de.callemex.android.core.link.Link
import link2.LinkTypes

object EPaperLinkHolder {
    val ePaperLink = Link(linkType = LinkTypes.pdfZeitungType)
}
