package model

/**
 * One row of a table.
 */
interface TableRow : Validatable {

    val items: List<TableItem>?
}
