/*
 * Adapts a gallery element into a bindable teaser view model.
 */
package app.content

import androidx.databinding.Bindable
import app.article3.TeaserData
import app.article3.TeaserViewModel
import viewmodel.BaseModelViewModel

class GalleryItem : BaseModelViewModel<GalleryElement>() {
    @get:Bindable
    val gallery = TeaserViewModel()

    override fun setModel(element: GalleryElement) {
        super.setModel(element)
        // Any other kind of content leaves the teaser model as it was.
        if (element.content() is TeaserData) {
            gallery.setModel(element.content() as TeaserData)
        }
    }
}
