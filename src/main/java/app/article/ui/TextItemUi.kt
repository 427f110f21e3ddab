/*
 * Immutable text run with its attribute strings and a navigation destination for its link.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel
import navigation.NavDestination

@Immutable
data class TextItemUi(val text: String, val attributes: List<String>, val link: NavDestination) : UiModel
