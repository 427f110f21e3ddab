package app.content

import androidx.databinding.Bindable
import app.listing.ImageArray
import app.listing.ImageArrayViewModel
import viewmodel.BaseModelViewModel

class ImageArrayItem : BaseModelViewModel<ImageArrayElement>() {
    @get:Bindable
    val imageArray = ImageArrayViewModel()

    override fun setModel(element: ImageArrayElement) {
        super.setModel(element)
        // Content of any other type is ignored, so imageArray keeps whatever model it held before.
        if (element.content() is ImageArray) {
            imageArray.setModel(element.content() as ImageArray)
        }
    }
}
