/*
 * Creates ticker row holders for a view-factory adapter. ContentItem models map to view type 1
 * with the teaser layout, Video models to type 2 with the video layout, and anything else to the
 * noId type. Each holder wires a fresh view model, the click callback and a shared
 * AspectRatioImageController into its data binding. Holders built without a callback, or for an
 * unknown type, fall back to the unsupported-content item with a ContentViewModel, which
 * ViewFactoryAdapter treats as declining the type.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ticker.inject

import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.article4.ContentItem
import app.article4.ContentItemViewModel
import app.model.ClickCallbackHolder
import app.model.TickerViewFactory as ClickCallbackViewFactory
import app.databinding.TickerTeaserBinding
import app.databinding.TickerVideoBinding
import de.callemex.MeinKlub.R
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.data.lean.model.BaseModel
import app.util2.Clock
import app.ui2.AspectRatioImageController
import app.ui2.createUnsupportedContentItem
import app.util3.noId
import app.video.player.VideoTeaserViewModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class TickerViewFactory(
    private val serverTime: Clock,
    private val isDebug: Boolean
) : ClickCallbackViewFactory {

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // Without a click callback no real row can be wired, so this overload always yields the
        // placeholder.
        val viewModel = ContentViewModel()
        return viewModel.createUnsupportedContentItem(parent, isDebug)
    }

    override fun createViewHolder(
        clickCallback: ClickCallbackHolder,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        return when (viewType) {
            1 -> createTeaserHolder(clickCallback, parent)
            2 -> createVideoHolder(clickCallback, parent)
            else -> {
                ContentViewModel().createUnsupportedContentItem(parent, isDebug)
            }
        }
    }

    override fun getItemViewType(content: BaseModel): Int {
        // Video is tested first, so a model that is both a Video and a ContentItem gets type 2.
        return when (content) {
            is Video -> 2
            is ContentItem -> 1
            else -> unknownViewType
        }
    }

    private fun createTeaserHolder(
        clickCallback: ClickCallbackHolder,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.ticker_teaser, parent, false)

        val binding =
            TickerTeaserBinding.bind(view)

        val viewModel =
            ContentItemViewModel(serverTime)

        // The view model starts without a model; BindingViewHolder.bind supplies the row's item
        // later.
        binding.setTickerItem(clickCallback)
        binding.setTickerModel(viewModel)
        binding.setTeaserItem(defaultSpacing)

        // The unchecked cast widens the view model's type so the holder fits the adapter's
        // BaseModel rows.
        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    private fun createVideoHolder(
        clickCallback: ClickCallbackHolder,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.ticker_video, parent, false)

        val binding =
            TickerVideoBinding.bind(view)

        val viewModel =
            VideoTeaserViewModel(serverTime)

        binding.setTicker(clickCallback)
        binding.setVideo(viewModel)
        binding.setTickerViewModel(defaultSpacing)

        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    companion object {
        /**
         * One controller instance is shared by all rows from every TickerViewFactory.
         */
        private val defaultSpacing = AspectRatioImageController()
        private val unknownViewType = Int.noId()
    }
}
