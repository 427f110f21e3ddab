package recommendation

/**
 * The recommendation widget under an article: the article url it is asked for, the compliance flag
 * as the widget reads it, and the url an impression of the widget is tracked with.
 */
data class RecommendationConfig(
    val url: String,
    val compliance: String,
    val trackingUrl: String
)
