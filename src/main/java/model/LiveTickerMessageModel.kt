package model

/**
 * One line of a live ticker box.
 */
interface LiveTickerMessageModel : Validatable {

    val id: String
    val headline: String
    val timestamp: Long?
}
