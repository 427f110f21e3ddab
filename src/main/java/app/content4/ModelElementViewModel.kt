/*
 * Wraps a second view model that shows an Element's first content item next to the element's own
 * bound fields.
 */
package app.content4

import androidx.databinding.Bindable
import app.BR
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseViewModel

open class ModelElementViewModel<MODEL : BaseModel, VIEW_MODEL_T : BaseViewModel<MODEL>>(@get:Bindable val viewModel: VIEW_MODEL_T) : ElementViewModel() {
    override fun setModel(element: Element) {
        super.setModel(element)
        // Empty content, or a first entry that is not a BaseModel, leaves viewModel as it was and
        // sends no notification.
        if (element.content().isNotEmpty()) {
            val firstContent = element.content()[0]
            if (firstContent is BaseModel) {
                @Suppress("UNCHECKED_CAST") viewModel.setModel(firstContent as MODEL)
                notifyChangeField(BR.viewModel)
            }
        }
    }
}
