/*
 * Holds a table row read from JSON. postProcess turns the raw items into the row's cells.
 * Equality, hashing and validity read only those cells and never the items, so every row looks
 * empty and invalid until postProcess has run.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable
import epaper.page.Cell
import epaper.page.Row

class TableRowEntity(
    @Expose @SerializedName("items") private val items: List<ContentEntity> = emptyList(),
) : ContentEntity(), Row, PostProcessable {

    override var cells: List<Cell> = emptyList()

    /**
     * Cells are compared pairwise in order. Two rows that hold the same cells in a different order
     * are therefore not equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is TableRowEntity && cells.size == other.cells.size -> {
            cells.forEachIndexed { i, item -> if (other.cells[i] != item) return false }
            true
        }
        else -> false
    }

    override fun hashCode() = cells.hashCode()

    /**
     * A row is invalid when it has no cells. It is also invalid when every cell's content is
     * empty.
     */
    override fun isValid() = cells.isNotEmpty() && cells.any { it.content().isNotEmpty() }

    override fun toString() = "TableRowEntity(items=$items)"

    // Only valid table cells are kept as the row's cells
    @Suppress("UNCHECKED_CAST")
    override fun postProcess() {
        cells = items.filter { it is TableCellEntity && it.isValid() } as List<Cell>
    }
}
