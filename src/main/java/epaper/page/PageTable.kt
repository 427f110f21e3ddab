/*
 * Converts a Page into cached lists of cell texts, so that views can read rows by index. Each row
 * is a list of cells, and each cell is a list of SpannableStringBuilder. setModel rebuilds the
 * cached rows, header, id and title only when the incoming page differs from the current model,
 * and then passes the page to the base class.
 */
package epaper.page

import android.text.SpannableStringBuilder
import viewmodel.BaseModelViewModel

class PageTable() : BaseModelViewModel<Page>() {

    private val tableRows = arrayListOf<List<List<SpannableStringBuilder>>>()
    var headerCells = listOf<List<SpannableStringBuilder>>()
        private set

    var pageId = ""
        private set
    var pageTitle = ""
        private set

    /**
     * A negative index or one past the last cached row returns an empty list instead of throwing.
     */
    fun getRowCells(index: Int) = if (index >= 0 && index <= tableRows.lastIndex) {
        tableRows[index]
    } else {
        listOf()
    }

    fun cellTexts(cell: Cell) = cell.content().map { textSource -> textSource.content()}

    /**
     * Counts the model's body rather than the cache, so it is 0 until a model is set.
     */
    val rowCount: Int get() = model?.body()?.size ?: 0

    fun rowTexts(row: Row?): List<List<SpannableStringBuilder>> =
        row?.cells?.map { cell -> cellTexts(cell)} ?: listOf()

    override fun setModel(element: Page) {
        if (element != model) {
            // only update if page has changed
            tableRows.clear()
            // A null row becomes an empty list, which keeps cached indices aligned with body().
            element.body().forEach { row -> tableRows.add(rowTexts(row))}
            headerCells = rowTexts(element.headerRow)

            pageId = element.id
            pageTitle = element.title

            super.setModel(element)
        }
    }
}
