package model

import de.callemex.android.core.model.Link

/**
 * A banner image with the link it opens.
 */
interface BannerModel : Validatable {

    val image: ImageModel?
    val link: Link?
}
