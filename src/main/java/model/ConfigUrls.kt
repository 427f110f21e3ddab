package model

/**
 * The endpoints the content API announces in its configuration.
 */
interface ConfigUrls : Validatable {

    val homeIdValue: String
    val menuUrl: String
    val videoUrl: String
    val stageUrl: String
    val articleUrl: String
    val headlineUrl: String
    val newstickerUrl: String
}
