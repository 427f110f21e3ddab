/*
 * Describes an image by optional size, URL and expiry fields, and derives its aspect ratio from
 * the size.
 */
package de.callemex.android.data.lean.model

import model.ImageModel
import app.util3.aspectRatio
import app.util3.isGreaterThan

data class ImageEntity(
    override val width: Int? = null,
    override val height: Int? = null,
    override val url: String? = null,
    val expired: Boolean? = null,
    val expireDate: Long? = null
) : ImageModel, BaseModel {

  override val aspectRatio: Float
    get() = if (width.isGreaterThan(0) && height.isGreaterThan(0)) aspectRatio(width!!, height!!) else 1.0f

  override fun isValid(): Boolean {
    // Only the URL decides validity, and the expiry fields are not consulted.
    return !url.isNullOrBlank()
  }

  companion object
}
