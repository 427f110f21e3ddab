package model

/**
 * A cross heading inside an article.
 */
interface CrossHeadingData : Validatable {

    val text: String?
}
