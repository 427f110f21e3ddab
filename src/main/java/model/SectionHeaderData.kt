package model

import de.callemex.android.core.model.Link

/**
 * The header of a stage section with the link to the section.
 */
interface SectionHeaderData : Validatable {

    val sectionId: String?
    val title: String?
    val subTitle: String?
    val link: Link?
}
