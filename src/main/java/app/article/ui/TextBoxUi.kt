/*
 * Immutable boxed text block holding an ordered list of paragraphs.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class TextBoxUi(val paragraphs: List<ParagraphUi>) : UiModel
