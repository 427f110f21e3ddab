/*
 * Same fields as MyRegionUi, but a plain class, so equality is by identity.
 */
package app.teaser

class RegionsSectionUi(val sectionId: String, val regions: List<String>) : UiModel
