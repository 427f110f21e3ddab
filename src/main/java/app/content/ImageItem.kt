/*
 * Adapts an image element into a bindable content item view model.
 */
package app.content

import androidx.databinding.Bindable
import app.gallery.ContentItemViewModel
import app.gallery.ImageContent
import viewmodel.BaseModelViewModel

class ImageItem : BaseModelViewModel<ImageElement>() {
    @get:Bindable
    val image = ContentItemViewModel()

    override fun setModel(element: ImageElement) {
        super.setModel(element)
        // Content that is not image content leaves the image model as it was.
        if (element.content() is ImageContent) {
            image.setModel(element.content() as ImageContent)
        }
    }
}
