package model

/**
 * The headline of a live ticker message.
 */
interface LiveMessageHeadlineModel : Validatable {

    val text: String?
}
