/*
 * Wraps newsticker teasers; validity needs at least one teaser, but no teaser's own validity is
 * checked.
 */
package de.callemex.android.data.lean.model

import model.NewsTickerData

/**
 * Entity for a newsticker.
 */
data class NewstickerEntity(
    override val teasers: List<BaseTeaserEntity> = emptyList()
) : NewsTickerData, BaseModel {
    override fun isValid() = teasers.isNotEmpty()

    companion object
}
