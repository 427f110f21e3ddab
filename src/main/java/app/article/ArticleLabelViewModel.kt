/*
 * Exposes the bound LabelledArticle's image as a bindable label, which is null while no model is
 * set.
 */
package app.article

import androidx.databinding.Bindable
import app.gallery.ImageContent
import viewmodel.BaseModelViewModel

class ArticleLabelViewModel : BaseModelViewModel<LabelledArticle>() {
    @Bindable
    fun getLabel(): ImageContent? {
        return model?.image
    }
}
