/*
 * Maps stage content to one of five view codes and builds the matching holder. getItemViewType
 * picks the code from the model type and its promoted flag. createViewHolder with a click callback
 * then turns the code into a rendered tile, a stage teaser, an ad row from the injected ad
 * factory, or the unsupported placeholder. Tiles and teasers each get a new ContentItemViewModel
 * on the shared server clock as their row view model.
 */
package app.stage.widget

import adapter.BindingViewHolder
import app.ads.AdViewHolderFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.banner2.AdBannerModel
import app.databinding.TeaserBinding as StageAteaserBinding
import app.databinding.TileBaseBinding as StageAteaserRenderedBinding
import de.callemex.MeinKlub.R
import app.stage2.StageClickCallback
import app.stage2.ViewFactory
import app.article4.ContentItem
import app.article4.ContentItemViewModel
import de.callemex.android.data.lean.model.BaseModel as Model
import app.util2.Clock
import app.ui2.createUnsupportedContentItem
import viewmodel.ContentViewModel
import viewmodel.BaseModelViewModel as RowViewModel

/**
 * View-type codes shared by getItemViewType and createViewHolder; they must stay distinct.
 */
private const val Narrow = 1
private const val Wide = 2
private const val Live = 3
private const val Video = 4
private const val Ad = 5
class TeaserAdapterFactory(
    private val serverTime: Clock,
    private val isDebug: Boolean,
    private val adViewFactory: AdViewHolderFactory
) : ViewFactory, app.teaser2.TeaserViewHolderFactory {
    override fun createViewHolder(
        clickCallback: StageClickCallback,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        return when (viewType) {
            // Promoted items use the rendered tile layout and others the stage teaser layout, with
            // the flag marking the video variant. For example, a promoted Video gives Wide, which
            // leads to createStageRenderedTeaser with isActive true.
            Narrow -> createStageRenderedTeaser(parent, clickCallback, false)
            Wide -> createStageRenderedTeaser(parent, clickCallback, true)
            Live -> createStageTeaser(parent, clickCallback, false)
            Video -> createStageTeaser(parent, clickCallback, true)
            Ad -> createAdTeaser(parent)
            else -> ContentViewModel().createUnsupportedContentItem(parent, isDebug)
        }
    }

    override fun createViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        // Without a click callback every view type becomes the placeholder.
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    override fun getItemViewType(item: Model): Int {
        // Unmatched models get SliderConstants.SliderWidth, which falls to the placeholder unless
        // it equals one of the five codes.
        return when {
            // The Video check comes first, so a model matching both Video and ContentItem is typed
            // as video.
            item is de.callemex.android.core.teaser.video.Video -> if (item.isPromoted) Wide else Video
            item is ContentItem -> if (item.isPromoted) Narrow else Live
            item is AdBannerModel -> Ad
            else -> SliderConstants.SliderWidth
        }
    }

    private fun createAdTeaser(parent: ViewGroup): BindingViewHolder<Model, RowViewModel<Model>> {
        // The ad factory gets its own fixed view type rather than this factory's Ad code.
        return adViewFactory.createViewHolder(parent, 108)
    }

    private fun createStageTeaser(
        parent: ViewGroup,
        stageClickCallback: StageClickCallback,
        videoTeaser: Boolean
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        val dataBinding = DataBindingUtil.inflate<StageAteaserBinding>(
            LayoutInflater.from(parent.context), R.layout.stage_ateaser, parent, false
        ).apply {
            model = ContentItemViewModel(serverTime)
            viewState = stageClickCallback
            isLoading = videoTeaser
        }
        return BindingViewHolder(dataBinding.root, dataBinding, dataBinding.model as RowViewModel<Model>)
    }


    private fun createStageRenderedTeaser(
        parent: ViewGroup,
        stageClickCallback: StageClickCallback,
        videoTeaser: Boolean
    ): BindingViewHolder<Model, RowViewModel<Model>> {
        val dataBinding = DataBindingUtil.inflate<StageAteaserRenderedBinding>(
            LayoutInflater.from(parent.context), R.layout.stage_ateaser_rendered, parent, false
        ).apply {
            item = ContentItemViewModel(serverTime)
            clickCallback = stageClickCallback
            isActive = videoTeaser
        }
        return BindingViewHolder(dataBinding.root, dataBinding, dataBinding.item as RowViewModel<Model>)
    }
}
