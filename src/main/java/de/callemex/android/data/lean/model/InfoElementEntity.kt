/*
 * Holds an optional title and teaser list for an info element.
 */
package de.callemex.android.data.lean.model

import model.InfoElementData

data class InfoElementEntity(
    override val title: String? = null,
    override val teasers: List<TeaserEntity>? = null
) : InfoElementData, BaseModel {

  override fun isValid(): Boolean {
    // Null teasers, an empty list or a list without any valid teaser all give false; the title is
    // ignored.
    return teasers?.filter { it.isValid() }.isNullOrEmpty().not()
  }

  companion object
}
