/*
 * Turns a breaking-news model into a ticker UI model, or returns null when its text is null or
 * blank.
 */
package app.teaser

import app.model.BreakingNewsModel

class BreakingNewsUiFactory(
  private val leanLinkFactory: LinkFactory
) {

  fun create(breakingNews: BreakingNewsModel): BreakingNewsUi? {
    // Newlines are removed first, then the range 0..10 produces eleven copies, each prefixed by "
    // +++  ", and the copies are joined into one line.
    return breakingNews.text
      .takeIf { !it.isNullOrBlank() }
      ?.let { it.replace("\n", "") }
      // Repeat the text to build a ticker line
      ?.let { (0..10).joinToString("") { item -> "  +++  $it" } }
      ?.let { BreakingNewsUi(it, leanLinkFactory.create(breakingNews.link)) }
  }

}
