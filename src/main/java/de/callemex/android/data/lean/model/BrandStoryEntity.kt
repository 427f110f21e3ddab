/*
 * Brand story wrapping one image; valid only when that image exists and is valid.
 */
package de.callemex.android.data.lean.model

import model.BrandStoryModel

data class BrandStoryEntity(
    override val image: ImageEntity? = null
) : BaseModel, BrandStoryModel {
    override fun isValid(): Boolean {
        return image?.isValid() == true
    }

    companion object
}
