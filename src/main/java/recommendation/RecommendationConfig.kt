package recommendation

/**
 * The recommendation widget under an article: the article url it is asked for, the compliance flag
 * as the widget reads it, the url an impression of the widget is tracked with, and the widget's
 * label that the article view is tracked with (none unless given).
 */
data class RecommendationConfig(
    val url: String,
    val compliance: String,
    val trackingUrl: String,
    val label: String? = null
)
