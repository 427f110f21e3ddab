/*
 * Table cell model whose type and paragraph contents alone decide its equality, hash and validity.
 */
package de.callemex.android.data.lean.model

import model.TableItem
import model.Validatable

class TableItemEntity : TableItem, Validatable {

    override var type: String? = null
    override var contents: List<ParagraphEntity>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TableItemEntity) return false

        if (type != other.type) return false
        if (contents != other.contents) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines type and contents with factor 31, and a null field counts as 0, so items that
        // are equal under equals also hash alike.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (contents?.hashCode() ?: 0)
        return result
    }

    override fun isValid(): Boolean {
        // Valid needs a non-blank type and at least one valid paragraph; null contents give false.
        return !type.isNullOrBlank() && contents?.filter { it.isValid() }?.isNotEmpty() ?: false
    }

    override fun toString(): String {
        return "TableItemEntity(type=$type, contents=$contents)"
    }

}
