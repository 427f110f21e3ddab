package de.callemex.android.data.remote

import app.article.LabelledArticle

/**
 * Das Topelement ist ein zusätzliches optionales Bild des Artikels.
 */
class ArticleTopElementEntity(private val image: ImageEntity) : LabelledArticle {

    override val value: ImageEntity
        get() = image

    /**
     * Valid exactly when the wrapped image is valid.
     */
    override val isValid: Boolean
        get() = image.isValid

}
