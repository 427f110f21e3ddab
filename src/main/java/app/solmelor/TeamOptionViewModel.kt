/*
 * Binds a TeamOption's name for display, null until a model is set.
 */
package app.solmelor

import androidx.databinding.Bindable
import viewmodel.BaseModelViewModel

class TeamOptionViewModel : BaseModelViewModel<TeamOption>() {

    @get:Bindable
    val optionName
        get() = model?.name
}
