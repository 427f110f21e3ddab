/*
 * Wraps cross-heading text that counts as valid only when it is non-null and not blank.
 */
package de.callemex.android.data.lean.model

import model.CrossHeadingData

data class CrossHeadingEntity(override val text: String? = null) : CrossHeadingData, BaseModel {
  override fun isValid(): Boolean {
    return !text.isNullOrBlank()
  }

  companion object
}
