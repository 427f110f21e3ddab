/*
 * Carries a premium marker's label text, valid only when that text has a non-whitespace character.
 */
package de.callemex.android.data.lean.model

import model.PremiumMarkerData

/**
 * Entity for a premium marker.
 */
data class PremiumMarkerEntity(
    override val text: String? = null
) : PremiumMarkerData, BaseModel {
    override fun isValid() = !text.isNullOrBlank()

    companion object
}
