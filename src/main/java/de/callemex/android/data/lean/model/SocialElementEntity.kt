/*
 * Holds a social element as raw HTML; any non-empty string, even whitespace only, counts as valid.
 */
package de.callemex.android.data.lean.model

import model.SocialElementData

/**
 * Entity for a social element.
 */
data class SocialElementEntity(
    override val html: String? = null
) : SocialElementData, BaseModel {
    override fun isValid() = !html.isNullOrEmpty()

    companion object
}
