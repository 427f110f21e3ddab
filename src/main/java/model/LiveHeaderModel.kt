package model

/**
 * The header of a live ticker.
 */
interface LiveHeaderModel : Validatable {

    val title: String?
}
