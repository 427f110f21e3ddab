package model

/**
 * The teasers of the news ticker.
 */
interface NewsTickerData : Validatable {

    val teasers: List<TeaserInfo>
}
