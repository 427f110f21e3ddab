/*
 * Exposes the model's date as a bindable property, which is null while no model is set.
 */
package teaser.date

import androidx.databinding.Bindable
import java.util.Date
import viewmodel.BaseModelViewModel

class DatedViewModel : BaseModelViewModel<DatedItem>() {

    @get:Bindable
    val date: Date?
        get() = model?.date
}
