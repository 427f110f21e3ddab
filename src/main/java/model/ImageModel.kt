package model

/**
 * An image by url, with its size when known.
 */
interface ImageModel : Validatable {

    val width: Int?
    val height: Int?
    val url: String?
    val aspectRatio: Float
}
