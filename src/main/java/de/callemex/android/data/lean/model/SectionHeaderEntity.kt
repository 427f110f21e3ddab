/*
 * Describes a section header with id, title, optional subtitle and link.
 */
package de.callemex.android.data.lean.model

import model.SectionHeaderData

/**
 * Entity for a section header.
 */
data class SectionHeaderEntity(
    override val sectionId: String? = null,
    override val title: String? = null,
    override val subTitle: String? = null,
    override val link: LinkEntity? = null
) : SectionHeaderData, BaseModel {
    /**
     * Requires a non-blank title and sectionId plus a valid link; subTitle may be missing.
     */
    override fun isValid() = !title.isNullOrBlank() && !sectionId.isNullOrBlank() && link?.isValid() == true

    companion object
}
