package model

/**
 * The kicker above a headline.
 */
interface KickerData : Validatable {

    val text: String?
}
