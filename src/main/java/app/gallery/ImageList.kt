/*
 * Wraps images as a BaseModel that always reports itself valid, even when empty.
 */
package app.gallery

import de.callemex.android.data.lean.model.BaseModel

class ImageList(val images: List<ImageContent>) : BaseModel
{
    override fun isValid(): Boolean = true
}
