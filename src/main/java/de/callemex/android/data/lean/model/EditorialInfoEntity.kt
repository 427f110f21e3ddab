/*
 * Pairs an optional author with an optional date value.
 */
package de.callemex.android.data.lean.model

import model.EditorialInfoData

data class EditorialInfoEntity(override val author: String? = null, override val date: Long? = null) : EditorialInfoData, BaseModel {
  override fun isValid(): Boolean {
    // Either field suffices: a null date with author "  " is invalid, while any non-null date is
    // valid.
    return date != null || !author.isNullOrBlank()
  }

  companion object
}
