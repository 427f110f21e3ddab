/*
 * Decides access to a link for the freemium model. pdfzeitung links and links without a
 * subscription id are granted outright. Otherwise the session is created or refreshed to read the
 * member's entitlements. A matching subscription id grants access; failing that, link types in
 * freeTypes are denied and all others get OUTLINE.
 */
package app.permission

import app.access.PermissionState
import app.billing.session.Result
import app.billing.session.Session
import logging.Logger
import app.session.SessionRepository
import app.session5.createOrRefreshSessionIgnoreErrors
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.Subscription

class FreemiumPermissionHandler(private val whoAmI4Droid: SessionRepository) : EpaperPermissionHandler() {
  override suspend fun checkLink(link: Link): PermissionState =
      when {
        isPdfZeitung(link) -> PermissionState.GRANTED

        // An empty subscription id leaves nothing to match against entitlements, so access is
        // open.
        !hasSubscription(link.subscription) -> PermissionState.GRANTED

        else -> fetchEntitlements().let { linkEntitlements -> link.resolveAccess(linkEntitlements) }
      }

  private fun hasSubscription(subscription: Subscription) = subscription.id().isNotEmpty()

  /**
   * A non-member session, missing token data and a failed refresh all yield an empty list, which
   * makes resolveAccess fall back to defaultAccess.
   */
  private suspend fun fetchEntitlements(): List<String> =
      when (val methodResult = whoAmI4Droid.createOrRefreshSessionIgnoreErrors()) {
        is Result.Success ->
            when (val session = methodResult.value) {
              is Session.Member -> session.tokenData?.entitlements ?: emptyList()
              else -> emptyList()
            }
        is Result.Failure -> {
          Logger.error("Freemium Permission handler: error ${methodResult.error}")
          emptyList()
        }
      }

  private fun Link.defaultAccess(): PermissionState =
      if (linkType.lowerCaseName in freeTypes) PermissionState.DENIED else PermissionState.OUTLINE

  private fun Link.resolveAccess(linkEntitlements: List<String>): PermissionState =
      (if (subscription.id() in linkEntitlements) PermissionState.GRANTED else this.defaultAccess())
          .also { Logger.debug("Freemium Permission handler: entitlements $linkEntitlements") }

  companion object {
    val freeTypes =
        listOf(
            "video", "epaper_issue", "sportbildepaper",
            "fussballbildepaper"
        )
  }
}
