/*
 * Table row model holding cells, which is compared, hashed and validated by its item list alone.
 */
package de.callemex.android.data.lean.model

import model.TableRow
import model.Validatable

class TableRowEntity : TableRow, Validatable {

    override var items: List<TableItemEntity>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TableRowEntity) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return items?.hashCode() ?: 0
    }

    override fun isValid(): Boolean {
        // Valid once any cell passes its check, so one good cell among broken ones is enough; null
        // items give false.
        return items?.filter { it.isValid() }?.isNotEmpty() ?: false
    }

    override fun toString(): String {
        return "TableRowEntity(items=$items)"
    }

}
