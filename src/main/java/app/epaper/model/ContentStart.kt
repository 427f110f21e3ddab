/*
 * Start target for opening an article through a link. The launch source defaults to LAUNCHER and
 * the widget id to null.
 */
package app.epaper.model

import app.content2.Article
import de.callemex.android.core.link.Link
import launch.LaunchSource

data class ContentStart(
  val content: Article,
  val link: Link,
  val appStartSource: LaunchSource = LaunchSource.LAUNCHER,
  val recommendationWidgetId: String? = null,
) : StartTarget {
  /**
   * Builds the text from the article's runtime class, id() and getSlug().
   */
  override fun toString(): String = "ViewContent [(type: '" + content.javaClass + "') (id: '" + content.id() + ") (ivwCode: '" + content.getSlug() + "')]"
}
