/*
 * Screen item model pairing an optional section id with a list of club strings.
 */
package app.teaser

class ClubsSectionUi(val sectionId: String?, val clubs: List<String>) : UiModel
