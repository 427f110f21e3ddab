/*
 * Breaking news item with text and link; valid needs non-blank text and a present, valid link,
 * otherwise false.
 */
package de.callemex.android.data.lean.model

import model.BreakingNewsModel

data class BreakingNewsEntity(
    override val link: LinkEntity? = null,
    override val text: String? = null
) : BaseModel, BreakingNewsModel {
    override fun isValid(): Boolean {
        return text?.let {
            !it.isBlank() && link?.isValid() == true
        } ?: false
    }

    companion object
}
