/*
 * Holds the live footer's title and link; it is valid only when both are non-null and non-empty.
 */
package de.callemex.android.data.lean.model

import model.LiveFooterModel

data class LiveFooterEntity(
        override val title: String? = null,
        override val url: String? = null
) : LiveFooterModel, BaseModel {

    override fun isValid(): Boolean {
            return !title.isNullOrEmpty() && !url.isNullOrEmpty()
        }

    companion object
}
