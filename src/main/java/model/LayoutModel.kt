package model

/**
 * A stage section: its layout id, section id and teasers.
 */
interface LayoutModel : Validatable {

    val layout: String?
    val sectionId: String?
    val teasers: List<TeaserInfo>?
}
