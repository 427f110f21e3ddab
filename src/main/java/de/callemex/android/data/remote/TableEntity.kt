/*
 * Builds a table page from parsed rows. postProcess splits the valid rows into one header row and
 * an ordered body, and isValid, equals and body() read that result. The table counts as valid only
 * once postProcess has found a header or at least one body row.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable
import epaper.page.Page
import epaper.page.Row

class TableEntity(@Expose @SerializedName("rows") private val rows: List<TableRowEntity> = emptyList(), @Expose @SerializedName("title") private val tableTitle: String = "",
                  @Expose @SerializedName("source") private val source: String = "") : ContentEntity(), Page, PostProcessable {

    override var headerRow: Row? = null
        private set

    private val body = arrayListOf<Row>()

    override fun body(): List<Row> = body

    override val id get() = tableTitle

    override val title get() = source

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableEntity) return false

        // The cheap checks run first; the body rows are compared one by one only when those match.
        return (id == other.id &&
                title == other.title &&
                headerRow == other.headerRow &&
                body().size == other.body().size).also {
            if (it) {
                body().forEachIndexed { index, row ->
                    if (other.body()[index] != row) {
                        return false
                    }
                }
            }
        }
    }

    /**
     * Combines only the id hash and, when present, the header row hash. Equals compares both, so
     * equal tables hash alike.
     */
    override fun hashCode(): Int {
        val result = id.hashCode()
        title.hashCode()
        body().hashCode()
        return headerRow?.let { result + it.hashCode() } ?: result
    }

    override fun isValid() =
            headerRow != null || body.isNotEmpty()

    /**
     * Given rows [A with a header cell, B, C with a header cell], A becomes headerRow and B and C
     * form the body. Invalid rows are skipped, and return@forEach moves on to the next row.
     */
    override fun postProcess() {
        rows.filter { it.isValid() }.forEach {
            if (headerRow == null) {
                // a row holding header cells becomes the header row
                if (it.cells.filter { cell -> cell is TableHeaderCellEntity }.isNotEmpty()) {
                    headerRow = it
                    return@forEach
                }
            }
            this@TableEntity.body.add(it)
        }
    }

    companion object
}
