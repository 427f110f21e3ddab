package model

/**
 * The footer of a live ticker with the link to the full ticker.
 */
interface LiveFooterModel : Validatable {

    val title: String?
    val url: String?
}
