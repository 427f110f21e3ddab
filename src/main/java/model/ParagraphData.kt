package model

/**
 * A paragraph made of text items.
 */
interface ParagraphData : Validatable {

    val textItems: List<TextItem>?
}
