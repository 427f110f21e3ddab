package model

/**
 * The crops of a teaser image.
 */
interface TeaserImages : Validatable {

    val quad: ImageModel?
    val quadMobile: ImageModel?
    val landscape: ImageModel?
}
