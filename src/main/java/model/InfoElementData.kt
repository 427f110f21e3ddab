package model

/**
 * A titled box of teasers.
 */
interface InfoElementData : Validatable {

    val title: String?
    val teasers: List<Teaser>?
}
