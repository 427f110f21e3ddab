/*
 * Holds a recommendation URL with a compliant flag; only the URL decides validity, so the blank
 * default fails.
 */
package de.callemex.android.data.lean.model

import model.RecommendationData

/**
 * Entity for a recommendation.
 */
data class RecommendationEntity(
    override val url: String = "",
    override val compliant: Boolean = false
) : RecommendationData, BaseModel {
    override fun isValid() = url.isNotBlank()

    companion object
}
