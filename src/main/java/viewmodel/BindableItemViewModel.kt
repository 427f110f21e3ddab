/*
 * Derives bindable id and image flags from the current model, with fallbacks when no model is set.
 */
package viewmodel

import androidx.databinding.Bindable
import app.content2.Subscribable
import app.util3.noId

abstract class BindableItemViewModel<ELEMENT_T : Subscribable> : BaseModelViewModel<ELEMENT_T>() {


    @get:Bindable
    val elementId: Int
        get() = model?.id() ?: Int.noId()

    /**
     * False if the model, subscription, image or label is null, or the label is empty.
     */
    @get:Bindable
    val hasImage: Boolean
        get() = !model?.getSubscription()?.getImage()?.label.isNullOrEmpty()

    override fun toString(): String {
        return model?.toString() ?: "Empty ViewModel"
    }
}
