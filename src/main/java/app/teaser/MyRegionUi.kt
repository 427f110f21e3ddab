/*
 * Data-class item model holding a required section id and region strings, compared by value.
 */
package app.teaser

data class MyRegionUi(val sectionId: String, val regions: List<String>) : UiModel
