/*
 * Table item made of paragraphs, flagged when it is a header.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class TableItemUi(val paragraphs: List<ParagraphUi>, val isHeader: Boolean) : UiModel
