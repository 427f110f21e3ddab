package model

/**
 * A social network embed as html.
 */
interface SocialElementData : Validatable {

    val html: String?
}
