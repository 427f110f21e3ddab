/*
 * Immutable paragraph model made of an ordered list of text items.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class ParagraphUi(val textItems: List<TextItemUi>) : UiModel
