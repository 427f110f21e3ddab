package model

/**
 * The teasers of the headline ticker.
 */
interface HeadlineTickerData : Validatable {

    val teasers: List<TeaserInfo>
}
