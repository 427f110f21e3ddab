/*
 * A mutable ticker message that is valid whenever its headline is non-empty, whatever its id or
 * timestamp.
 */
package de.callemex.android.data.lean.model

import model.LiveTickerMessageModel
import model.Validatable

data class LiveTickerMessageEntity(
        override var id: String = "",
        override var headline: String = "",
        override var timestamp: Long? = null
) : LiveTickerMessageModel, Validatable {

    override fun isValid() = headline.isNotEmpty()

}
