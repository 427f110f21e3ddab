/*
 * Exposes a ListState to data binding: the headline, a subtitle shown only for valid models, and
 * the first three image items, each wrapped in a fresh ContentItemViewModel.
 */
package listing

import androidx.databinding.Bindable
import app.util2.orMinValue
import app.gallery.ContentItemViewModel
import viewmodel.BindableItemViewModel

class ListViewModel : BindableItemViewModel<ListState>() {

    @get:Bindable
    val headline: String?
        get() = model?.getListHeadline()

    @get:Bindable
    val firstItem: ContentItemViewModel
        get() = getItemAt(0)

    @get:Bindable
    val secondItem: ContentItemViewModel
        get() = getItemAt(1)

    @get:Bindable
    val subtitle: String?
        get() = if (model?.isValid() == true) model?.getSubtitle() else null

    @get:Bindable
    val thirdItem: ContentItemViewModel
        get() = getItemAt(2)

    fun getItemAt(index: Int): ContentItemViewModel {
        // An index past the end of the list, or missing items, leaves the returned view model
        // without a model; every call builds a new instance.
        val content = if (index < model?.getItems()?.size.orMinValue()) model?.getItems()?.get(index) else null
        val contentItemViewModel = ContentItemViewModel()
        content?.let { contentItemViewModel.setModel(it) }
        return contentItemViewModel
    }
}
