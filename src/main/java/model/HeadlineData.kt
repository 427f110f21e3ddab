package model

/**
 * The headline of an article.
 */
interface HeadlineData : Validatable {

    val text: String?
}
