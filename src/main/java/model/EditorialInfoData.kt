package model

/**
 * Author and date of an article.
 */
interface EditorialInfoData : Validatable {

    val author: String?
    val date: Long?
}
