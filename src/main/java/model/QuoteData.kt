package model

/**
 * A quote inside an article.
 */
interface QuoteData : Validatable {

    val text: String?
}
