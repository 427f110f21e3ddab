/*
 * Holds a quote's text and rejects null, empty or whitespace-only text as invalid.
 */
package de.callemex.android.data.lean.model

import model.QuoteData

/**
 * Entity for a quote.
 */
data class QuoteEntity(
    override val text: String? = null
) : QuoteData, BaseModel {
    override fun isValid() = !text.isNullOrBlank()

    companion object
}
