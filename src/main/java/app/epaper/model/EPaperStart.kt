/*
 * Start target that wraps a kiosk URL as a ContentStart. The URL goes into a synthetic Article as
 * its headline, with a fixed section, extras, slug and id and Link.EMPTY as the link. That content
 * is built once per instance. getSubscription creates a new default subscription on each call, and
 * startSource is passed on as the launch source.
 */
package app.epaper.model

import app.content2.Article
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import launch.LaunchSource

class EPaperStart(
  val kioskUrl: String,
  val startSource: LaunchSource,
) : StartTarget {
  val content = ContentStart(
    content = object : Article {
      override fun getHeadline(): String = kioskUrl

      override fun getSection(): String = "ePaper-Section"

      override fun getExtras(): Map<String, String> = mapOf("1" to "news-mobil", "2" to "android", "3" to "e-paper")

      override fun getSubscription(): Subscription = DefaultSubscription.CREATOR.createDefault()

      override fun id(): Int = 99999998

      override fun isValid(): Boolean = true

      override fun getSlug(): String = "epaper"

      override fun getAdLevel(): String? = null

      override fun isAdsEnabled(): Boolean = true
    },
    link = Link.EMPTY,
    appStartSource = startSource,
  )
}
