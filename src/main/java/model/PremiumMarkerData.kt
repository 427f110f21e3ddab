package model

/**
 * The premium marker of an article.
 */
interface PremiumMarkerData : Validatable {

    val text: String?
}
