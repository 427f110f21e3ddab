/*
 * Gives data binding the bound region's name, or null while no model is set.
 */
package app.region

import androidx.databinding.Bindable
import viewmodel.BaseModelViewModel

class RegionItemViewModel : BaseModelViewModel<RegionItem>() {
    @Bindable
    fun getRegionName(): String? {
        return model?.name
    }
}
