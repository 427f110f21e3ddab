/*
 * Immutable UI data for a breaking-news ticker: display text and link.
 */
package app.teaser

import androidx.compose.runtime.Immutable
import navigation.NavDestination

@Immutable
data class BreakingNewsUi(
  val text: String,
  val link: NavDestination
) : UiModel {

}
