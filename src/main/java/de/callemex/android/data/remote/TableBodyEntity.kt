/*
 * Plain table cell; by itself it never marks a row as the header.
 */
package de.callemex.android.data.remote

class TableBodyEntity(items: List<ContentEntity> = emptyList()) : TableCellEntity(items) {
    companion object
}
