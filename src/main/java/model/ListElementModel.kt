package model

/**
 * A bullet or numbered list of paragraphs.
 */
interface ListElementModel : Validatable {

    val form: String?
    val paragraphs: List<ParagraphData>?
}
