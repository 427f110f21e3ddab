/*
 * Image-bearing model used as Article.topImage and shown by ArticleLabelViewModel.
 */
package app.article

import de.callemex.android.data.lean.model.BaseModel
import app.gallery.ImageContent

interface LabelledArticle : BaseModel {
    val image: ImageContent
}
