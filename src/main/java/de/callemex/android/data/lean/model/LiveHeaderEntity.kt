package de.callemex.android.data.lean.model

import model.LiveHeaderModel

data class LiveHeaderEntity(
        override val title: String? = null
) : LiveHeaderModel, BaseModel {
    companion object
    override fun isValid(): Boolean {
            // Null or empty title fails; a whitespace-only title passes.
            return !title.isNullOrEmpty()
        }
}
