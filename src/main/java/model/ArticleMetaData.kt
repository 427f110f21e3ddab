package model

/**
 * Meta data of an article.
 */
interface ArticleMetaData : Validatable {

    val title: String?
    val sharingUrl: String?
}
