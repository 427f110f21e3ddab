/*
 * Exposes a push channel to data binding: setModel stores the model, then fills the observable
 * fields from its title, description, recursive subscription state and id.
 */
package push.viewmodels

import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.pushchannel.PushChannel
import viewmodel.BaseModelViewModel

class ElementViewModel : BaseModelViewModel<PushChannel>() {

    val id: ObservableField<String> = ObservableField()
    val title: ObservableField<String> = ObservableField()
    val description: ObservableField<String> = ObservableField()
    val selected: ObservableBoolean = ObservableBoolean()

    /**
     * Despite its name, this reflects the element's isGroup flag rather than the selected field,
     * and is false when no model is set.
     */
    @get:Bindable
    val isSelected: Boolean
        get() = element?.isGroup ?: false

    @get:Bindable
    val element: PushChannel?
        get() = model
    override fun setModel(element: PushChannel) {
        super.setModel(element)
        title.set(element.titleOrEmpty)
        description.set(element.description())
        selected.set(element.isSubscribedRecursively)
        id.set(element.id())
    }

}
