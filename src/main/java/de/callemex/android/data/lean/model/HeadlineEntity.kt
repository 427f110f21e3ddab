/*
 * Wraps headline text, and null, empty or whitespace-only text makes it invalid.
 */
package de.callemex.android.data.lean.model

import model.HeadlineData

data class HeadlineEntity(override val text: String? = null) : HeadlineData, BaseModel {
  override fun isValid(): Boolean {
    return !text.isNullOrBlank()
  }

  companion object
}
