/*
 * Holds a live header title; it is valid when non-null and non-empty, so whitespace alone passes.
 */
package de.callemex.android.data.lean.model

import model.LiveHeaderModel

data class LiveHeaderEntity(
        override val title: String? = null
) : LiveHeaderModel, BaseModel {
    override fun isValid(): Boolean {
            return !title.isNullOrEmpty()
        }

    companion object
}
