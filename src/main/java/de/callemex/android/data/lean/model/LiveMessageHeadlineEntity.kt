/*
 * Holds the text of a live message headline, which is valid only when non-null and non-empty.
 */
package de.callemex.android.data.lean.model

import model.LiveMessageHeadlineModel

data class LiveMessageHeadlineEntity(
        override val text: String? = null
) : LiveMessageHeadlineModel, BaseModel {

    override fun isValid(): Boolean {
            return !text.isNullOrEmpty()
        }


    companion object
}
