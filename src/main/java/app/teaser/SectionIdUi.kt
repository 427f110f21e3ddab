/*
 * Item model carrying only a section id; a plain class, compared by identity.
 */
package app.teaser

class SectionIdUi(val sectionId: String) : UiModel
