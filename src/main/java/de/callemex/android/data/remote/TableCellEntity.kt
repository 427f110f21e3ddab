/*
 * Base for table cells: it keeps the valid text-bearing items parsed from JSON and compares cells
 * by that filtered list.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.article.spans.SpannableContentSource
import epaper.page.Cell

abstract class TableCellEntity(@Expose @SerializedName("items") private val items: List<ContentEntity> = emptyList()) : ContentEntity(), Cell {

    @Suppress("UNCHECKED_CAST")
    private val lazyContent = lazy {
        items.filter { it is SpannableContentSource && it.isValid() } as List<SpannableContentSource>
    }

    val validContent: List<SpannableContentSource>
        get() = lazyContent.value

    override fun content(): List<SpannableContentSource> = validContent

    /**
     * Equal only for the same runtime class with element-wise equal filtered content, so a header
     * cell never equals a body cell holding the same items.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TableCellEntity

        if (content().size != other.content().size) {
            return false
        } else {
            content().forEachIndexed { index, spannableContentSource ->
                if (other.content()[index] != spannableContentSource) {
                    return false
                }
            }
        }

        return true
    }

    override fun hashCode(): Int {
        return content().hashCode()
    }

    /**
     * Always true, so a cell with no valid items still passes.
     */
    override fun isValid(): Boolean {
        return true
    }
}
