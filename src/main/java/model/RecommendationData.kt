package model

/**
 * The recommendation widget under an article.
 */
interface RecommendationData : Validatable {

    val url: String
    val compliant: Boolean
}
