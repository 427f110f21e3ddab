package model

/**
 * A brand story, shown as its image.
 */
interface BrandStoryModel : Validatable {

    val image: ImageModel?
}
