/*
 * Wraps kicker text, which is valid only when it is non-null and not blank.
 */
package de.callemex.android.data.lean.model

import model.KickerData

data class KickerEntity(override val text: String? = null) : KickerData, BaseModel {
  override fun isValid(): Boolean {
    return !text.isNullOrBlank()
  }

  companion object
}
