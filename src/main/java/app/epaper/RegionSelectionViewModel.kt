/*
 * Wraps one region for a selection list, exposing its id and name, and marks it selected when its
 * id equals the id passed to the constructor.
 */
package app.epaper

import app.magazine.model.MagazineSection
import viewmodel.BaseModelViewModel

class RegionSelectionViewModel(private val selectedRegionId: String = ""): BaseModelViewModel<MagazineSection>() {
    var selected = false
        private set
    var regionId = ""
        private set
    var regionName = ""
        private set

    override fun setModel(element: MagazineSection) {
        with(element) {
            regionId = id
            regionName = name
            selected = selectedRegionId == id
        }

        super.setModel(element)
    }
}
