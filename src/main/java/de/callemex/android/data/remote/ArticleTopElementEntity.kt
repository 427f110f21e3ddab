package de.callemex.android.data.remote

import app.article.LabelledArticle

/**
 * Das Topelement ist ein zusätzliches optionales Bild des Artikels.
 */
class ArticleTopElementEntity(private val topImage: ImageEntity) : LabelledArticle {

    override val image: ImageEntity
        get() = topImage

    /**
     * Valid exactly when the wrapped image is valid.
     */
    override fun isValid(): Boolean = topImage.isValid()

}
