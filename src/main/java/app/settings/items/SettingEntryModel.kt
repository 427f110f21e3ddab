/*
 * Bindable view model exposing the bound entry's label as subtitle, which is null while no model
 * is set.
 */
package app.settings.items

import androidx.databinding.Bindable
import viewmodel.BaseModelViewModel

open class SettingEntryModel : BaseModelViewModel<SettingEntry>() {
    @get:Bindable
    val subtitle: String?
        get() {
            return model?.label
        }
}
