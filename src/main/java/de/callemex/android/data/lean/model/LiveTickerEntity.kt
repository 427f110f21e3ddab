/*
 * Groups a ticker headline, link and messages.
 */
package de.callemex.android.data.lean.model

import model.LiveTickerModel

data class LiveTickerEntity(
        override val headline: String? = "",
        override val link: LinkEntity? = null,
        override val messages: List<LiveTickerMessageEntity> = emptyList()
) : LiveTickerModel, BaseModel {
    override fun isValid(): Boolean {
            // One valid message is enough; the headline and link go unchecked.
            return messages.any { it.isValid() }
        }

    companion object
}
