/*
 * A cell type whose presence lets TableEntity pick its row as the header.
 */
package de.callemex.android.data.remote

class TableHeaderCellEntity(items: List<ContentEntity> = emptyList()) : TableCellEntity(items) {
    companion object
}
