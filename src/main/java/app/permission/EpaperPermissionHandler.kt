/*
 * Turns an e-paper magazine check into a link check. checkEPaper builds a Link of type
 * epaper_issue from the magazine's subscription and passes it to checkLink, which
 * FreemiumPermissionHandler overrides. isPdfZeitung compares the link type's lower-case name with
 * pdfzeitung.
 */
package app.permission

import app.access.PermissionChecker
import app.access.PermissionState
import app.magazine.model.Magazine
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType

abstract class EpaperPermissionHandler : PermissionChecker {

  override suspend fun checkEPaper(ePaper: Magazine): PermissionState =
      checkLink(createEpaperLink(ePaper))

  companion object {
    val epaperLinkType = LinkType("epaper_issue")
  }

  fun createEpaperLink(ePaper: Magazine): Link =
      Link(linkType = epaperLinkType, subscription = ePaper.getSubscription())

  fun isPdfZeitung(link: Link): Boolean = link.linkType.lowerCaseName == "pdfzeitung"
}
