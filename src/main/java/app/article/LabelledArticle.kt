package app.article

import model.BaseModel
import app.gallery.ImageContent

/**
 * A model whose only extra field is the label image.
 */
interface LabelledArticle : BaseModel {
    val image: ImageContent
}
