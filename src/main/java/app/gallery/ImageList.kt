package app.gallery

import model.BaseModel

class ImageList(val images: List<ImageContent>) : BaseModel
{
    // Any list, including an empty one, counts as valid.
    override val isValid: Boolean get() = true
}
