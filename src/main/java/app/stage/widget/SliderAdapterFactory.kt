/*
 * Creates slider row view holders for teasers. getItemViewType sorts each model into an image-only
 * teaser, a regular teaser or anything else, and the three-argument createViewHolder turns that
 * code into a matching holder. Image-only rows inflate a layout and bind the click callback plus a
 * fresh TeaserListItem built on the shared server clock. Regular rows use a TeaserTileView given
 * the same pair. Each holder keeps its TeaserListItem as its row view model.
 */
package app.stage.widget

import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SliderItemImageOnlyBinding
import de.callemex.MeinKlub.R
import app.stage2.StageClickCallback
import de.callemex.android.data.lean.model.BaseModel as Model
import app.teaser2.TeaserListItem
import app.teaser2.TeaserListViewModel
import app.teaser2.TeaserViewHolderFactory
import app.teaser2.TeaserViewModel
import app.util2.Clock
import app.ui2.createUnsupportedContentItem
import viewmodel.ContentViewModel
import viewmodel.BaseModelViewModel as RowViewModel

class SliderAdapterFactory(
    private val serverTime: Clock,
    private val isDebug: Boolean
) : TeaserViewHolderFactory {
    companion object {}

    override fun createViewHolder(
        clickCallback: StageClickCallback,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        // Any code other than 0 or 1, including the -1 that getItemViewType gives non-teasers,
        // yields the unsupported-content placeholder built with isDebug.
        return when (viewType) {
            0 -> createImageOnlyItem(clickCallback, parent)
            1 -> createTeaserItem(clickCallback, parent)
            else -> ContentViewModel().createUnsupportedContentItem(parent, isDebug)
        }
    }

    // 0: image-only teaser, 1: regular teaser, -1: not a teaser
    override fun getItemViewType(item: Model): Int {
        return if (item is TeaserViewModel) {
            if (item.type == TeaserListViewModel.TeaserType.TEASER_IMAGE_ONLY)
                0
            else 1
        } else -1
    }

    override fun createViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        // The variant without a click callback never builds a teaser holder; every view type gets
        // the placeholder.
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    private fun createImageOnlyItem(
        clickCallback: StageClickCallback,
        parent: ViewGroup
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item_image_only, parent, false)
        val dataBinding = SliderItemImageOnlyBinding.bind(view)
        // Each holder gets its own TeaserListItem, and the cast to RowViewModel<Model> below is
        // unchecked.
        val itemViewModel = TeaserListItem(serverTime)
        dataBinding.sliderModel = clickCallback
        dataBinding.sliderItem = itemViewModel
        return BindingViewHolder(
            itemView = view, binding = dataBinding, viewModel = itemViewModel as RowViewModel<Model>
        )
    }

    private fun createTeaserItem(
        clickCallback: StageClickCallback,
        parent: ViewGroup
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        val view = TeaserTileView(parent.context).apply {
            // Assigning viewModel makes the tile subscribe to the item's inner view model and bind
            // its asset right away.
            viewModel = TeaserListItem(serverTime)
            this.clickCallback = clickCallback
        }
        return BindingViewHolder(view, view.binding, view.viewModel as RowViewModel<Model>)
    }
}
