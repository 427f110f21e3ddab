/*
 * Wraps an image together with an optional caption and source.
 */
package de.callemex.android.data.lean.model

import model.ContainerModel

data class ImageContainerEntity(
    override val image: ImageEntity? = null,
    override val caption: String? = null,
    override val source: String? = null,
) : ContainerModel, BaseModel {

  override fun isValid(): Boolean {
    // Only the image decides validity, and a null image yields false through the elvis fallback.
    return image?.isValid() ?: false
  }

  companion object
}
