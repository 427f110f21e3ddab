/*
 * Wraps a plain text as content that a ticker can show as its label; it is valid only when
 * non-empty and always reports Int.noId() as its id.
 */
package de.callemex.android.data.remote

import app.tickerview.TickerTextSource
import app.util3.noId

class QuotationEntity(val text: String) : ContentEntity(), TickerTextSource {

    override fun isValid() = text.isNotEmpty()

    override fun getLabel() = text

    override fun id() = Int.noId()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuotationEntity) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode() = text.hashCode()

    override fun toString() = "QuotationEntity(text=$text)"
}
