/*
 * Immutable table model of rows and an optional source.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class TableUi(val rows: List<TableRowUi>, val source:String?) : UiModel {
    /**
     * Computed once at construction; true when any cell is a header.
     */
    val hasHeaderRow: Boolean = rows.any{row -> row.cells.any{ it.isHeader } }
}
