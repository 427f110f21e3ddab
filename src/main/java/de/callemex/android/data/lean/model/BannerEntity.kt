/*
 * Banner pairing an image and a link; valid only when both are present and themselves valid.
 */
package de.callemex.android.data.lean.model

import model.BannerModel

data class BannerEntity(
    override val image: ImageEntity? = null,
    override val link: LinkEntity? = null
) : BaseModel, BannerModel {
    override fun isValid(): Boolean {
        return image?.isValid() == true && link?.isValid() == true
    }

    companion object
}
