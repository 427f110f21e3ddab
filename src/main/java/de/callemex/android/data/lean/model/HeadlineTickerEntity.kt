/*
 * Holds the teaser list of a headline ticker.
 */
package de.callemex.android.data.lean.model

import model.HeadlineTickerData

data class HeadlineTickerEntity(override val teasers: List<BaseTeaserEntity> = emptyList()) : HeadlineTickerData, BaseModel {
  override fun isValid(): Boolean {
    // One valid teaser is enough, and an empty list gives false.
    return teasers.any { it.isValid() }
  }

  companion object
}
