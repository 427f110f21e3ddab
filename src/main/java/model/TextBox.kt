package model

/**
 * A box of paragraphs.
 */
interface TextBox : Validatable {

    val paragraphs: List<ParagraphData>?
}
