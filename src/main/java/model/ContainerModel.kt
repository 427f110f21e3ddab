package model

/**
 * An image with its caption and source.
 */
interface ContainerModel : Validatable {

    val image: ImageModel?
    val caption: String?
    val source: String?
}
