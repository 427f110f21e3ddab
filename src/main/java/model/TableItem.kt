package model

/**
 * One cell of a table.
 */
interface TableItem : Validatable {

    val type: String?
    val contents: List<ParagraphData>?
}
