/*
 * Holds one layout section with its id and teasers, and decides whether the section is usable by
 * checking the layout name and every teaser.
 */
package de.callemex.android.data.lean.model

import model.LayoutModel

val validLayouts: List<String> = listOf("9", "11", "12", "13", "14", "slider", "ateaserRotation")

internal data class LayoutEntity(
    override val layout: String? = null,
    override val sectionId: String? = null,
    override val teasers: List<BaseTeaserEntity>? = null
) : LayoutModel, BaseModel {

    override fun isValid(): Boolean {
            if (layout.isNullOrBlank()) {
                return false
            }
            if (layout !in validLayouts) {
                return false
            }
            if (teasers.isNullOrEmpty()) {
                return false
            }
            // One failing teaser rejects the whole layout, not just that teaser.
            if (teasers.any { it?.isValid() != true }) {
                return false
            }
            return true
        }

    companion object
}
