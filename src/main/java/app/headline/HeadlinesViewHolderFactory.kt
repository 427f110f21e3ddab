/*
 * Builds view holders for the headlines list. A ContentItem is drawn with the headline teaser
 * layout, and any other model gets the generic unsupported-item holder. The item's view type
 * chooses between the two. The overload without a click callback always returns the unsupported
 * holder. A teaser holder binds the click callback as its headline variable, and it binds a new
 * view model that uses the server-time clock as its teaser variable.
 */
package app.headline

import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.article4.ContentItem
import app.article4.ContentItemViewModel
import app.databinding.HeadlineTeaserBinding
import app.ui2.createUnsupportedContentItem
import app.util2.Clock
import app.util3.noId
import de.callemex.MeinKlub.R
import de.callemex.android.data.lean.model.BaseModel
import social.ui.ClickCallback
import social.ui.ViewHolderFactory
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class HeadlinesViewHolderFactory(
    private val serverTimeClock: Clock,
    private val isDebug: Boolean,
) : ViewHolderFactory {
    companion object {
        /**
         * View type from Int.noId() for models that are not a ContentItem; the callback overload
         * treats any type other than 1 as unsupported.
         */
        private val __Default_Template = Int.noId()
    }

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> =
        ContentViewModel().createUnsupportedContentItem(parent, isDebug)

    // Content items use the teaser layout (view type 1), everything else falls back
    override fun getItemViewType(item: BaseModel): Int =
        if (item is ContentItem) 1 else __Default_Template

    override fun createViewHolder(
        clickCallback: ClickCallback,
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> = if (viewType == 1)
        createTeaserViewHolder(clickCallback, parent)
    else ContentViewModel().createUnsupportedContentItem(parent, isDebug)

    private fun createTeaserViewHolder(
        clickCallback: ClickCallback,
        parent: ViewGroup,
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.headline_teaser,
            parent, false
        )
        val binding = HeadlineTeaserBinding.bind(view)
        // A new view model is made for each holder, so holders share no teaser state.
        val viewModel = ContentItemViewModel(serverTimeClock)
        binding.setHeadline(clickCallback)
        binding.setTeaser(viewModel)
        @Suppress("UNCHECKED_CAST")
        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }
}
