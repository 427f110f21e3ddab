package model

/**
 * A table with its source line.
 */
interface Table : Validatable {

    val source: String?
    val rows: List<TableRow>?
}
