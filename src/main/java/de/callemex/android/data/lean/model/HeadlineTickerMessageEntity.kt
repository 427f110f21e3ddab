/*
 * Ticker message model with an optional link and a required image; isValid always returns true,
 * and equality and hashing use both fields.
 */
package de.callemex.android.data.lean.model

import model.ImageModel as Image
import content.TickerMessage
import de.callemex.android.core.model.Link

internal class HeadlineTickerMessageEntity : TickerMessage, BaseModel {
  override var link: Link? = null
  /**
   * Reading it, including via equals, hashCode or toString, before assignment throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var image: Image
  override fun isValid() = true

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HeadlineTickerMessageEntity) return false
    if (link != other.link) return false
    if (image != other.image) return false
    return true
  }

  override fun hashCode(): Int = (link?.hashCode() ?: 0) * 31 + image.hashCode()

  override fun toString(): String = "HeadlineTickerMessageEntity(link=$link, image=$image)"
}
