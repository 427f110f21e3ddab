package recommendation

import javax.inject.Inject

/**
 * Builds the widget configuration from the article's recommendation url and its compliance flag.
 * The impression is tracked with the same url.
 */
class RecommendationConfigFactory @Inject constructor() {

    fun create(url: String, compliant: Boolean): RecommendationConfig =
        RecommendationConfig(url, compliant.toString(), url)
}
