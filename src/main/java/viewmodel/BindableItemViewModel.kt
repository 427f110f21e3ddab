package viewmodel

import androidx.databinding.Bindable
import app.content2.Article
import app.util3.noId

abstract class BindableItemViewModel<ELEMENT_T : Article> : BaseModelViewModel<ELEMENT_T>() {


    /**
     * Int.noId() when no model is set.
     */
    @get:Bindable
    val elementId: Int
        get() = model2?.id() ?: Int.noId()

    /**
     * False if the model, subscription, image or label is null, or the label is empty.
     */
    @get:Bindable
    val hasImage: Boolean
        get() = !model2?.subscription?.image?.label.isNullOrEmpty()

    override fun toString(): String {
        return model2?.toString() ?: "Empty ViewModel"
    }
}
