/*
 * Binds a Team's name for display, null while no model is set.
 */
package app.solmelor

import androidx.databinding.Bindable
import viewmodel.BaseModelViewModel

class TeamItemViewModel : BaseModelViewModel<Team>() {

    @get:Bindable
    val teamName : String?
        get() = model?.name
}
