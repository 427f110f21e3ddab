/*
 * Table model with an optional source and optional rows.
 */
package de.callemex.android.data.lean.model

import model.Table

data class TableEntity(
    override val source: String? = null,
    override val rows: List<TableRowEntity>? = null
) : Table, BaseModel {

    /**
     * True when any row is valid; null rows, or rows that all fail their own check, yield false.
     */
    override fun isValid(): Boolean =
        rows?.filter { row -> row.isValid() }?.takeIf { validRows -> validRows.isNotEmpty() }?.run { true }
            ?: false

    companion object

}
