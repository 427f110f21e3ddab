/*
 * Wraps a TeaserViewModel for data binding: setting the model also passes its teaser content item
 * to an inner ContentItemViewModel built with the optional server clock.
 */
package app.teaser2

import androidx.databinding.Bindable
import app.article4.ContentItemViewModel
import app.util2.Clock
import viewmodel.BaseModelViewModel

class TeaserListItem @JvmOverloads constructor(serverTime: Clock? = null) : BaseModelViewModel<TeaserViewModel>() {

    @get:Bindable
    val viewModel = ContentItemViewModel(serverTime)

    override fun setModel(element: TeaserViewModel) {
        super.setModel(element)
        viewModel.setModel(element.teaser)
    }
}
