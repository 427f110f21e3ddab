package model

/**
 * The sub headline of an article.
 */
interface ArticleSubHeadline : Validatable {

    val text: String?
}
