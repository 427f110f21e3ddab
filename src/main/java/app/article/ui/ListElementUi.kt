/*
 * Immutable UI model for a list of paragraphs, rendered either dotted or numbered.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class ListElementUi(val paragraphs: List<ParagraphUi>, val type: ListType) : UiModel {
    enum class ListType {
        DOTTED, NUMBERED
    }
}
