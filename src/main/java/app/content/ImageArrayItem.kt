/*
 * Adapts an image array element into a bindable list view model.
 */
package app.content

import androidx.databinding.Bindable
import listing.ListState
import listing.ListViewModel
import viewmodel.BaseModelViewModel

class ImageArrayItem : BaseModelViewModel<ImageArrayElement>() {
    @get:Bindable
    val imageArray = ListViewModel()

    override fun setModel(element: ImageArrayElement) {
        super.setModel(element)
        // Content that is not a list state leaves the list model as it was.
        if (element.content() is ListState) {
            imageArray.setModel(element.content() as ListState)
        }
    }
}
