/*
 * Teaser image set in three optional variants.
 */
package de.callemex.android.data.lean.model

import model.TeaserImages

data class TeaserImageEntity(
        override val quad: ImageEntity? = null,
        override val quadMobile: ImageEntity? = null,
        override val landscape: ImageEntity? = null
) : TeaserImages, BaseModel {

    /**
     * Valid when any one variant is valid; || stops at the first true, and a null variant counts
     * as false.
     */
    override fun isValid(): Boolean =
        quad?.isValid() ?: false ||
                quadMobile?.isValid() ?: false ||
                landscape?.isValid() ?: false

    companion object

}
