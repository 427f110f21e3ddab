/*
 * Turns stage items into view holders in two steps: getItemViewType picks a code from 501 to 509
 * from the item's type, tablet mode and list position, and the createViewHolder that takes a click
 * callback maps that code to one builder. Each builder makes a new view, a new view model that
 * shares the injected clock, and wires the click callback into it. Codes outside 501–509 get the
 * unsupported-content holder. The two when blocks must stay in step, because only that routing
 * matches each item to the right view model type.
 */
package app.stage.widget

import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import de.callemex.android.data.lean.model.BaseModel
import app.databinding.StageTeaserBigBinding2 as StageTeaserBigBinding
import app.databinding.StageTeaserVideoBinding2 as StageTeaserBigVideoBinding
import app.databinding.StageTeaserBinding
import app.databinding.StageTeaserPairBinding
import app.databinding.StageTeaserVideoBinding
import de.callemex.MeinKlub.R
import de.callemex.android.core.teaser.video.Video
import app.util3.noId
import app.stage2.StageClickCallback
import app.stage2.StageViewFactory
import app.article4.ContentItem
import app.article4.ContentItemViewModel
import app.article4.ContentPair
import app.article4.ContentTriple
import app.article4.ContentTripleViewModel
import app.article4.VideoPairViewModel
import stage.teaser.StageTeaserView as CompactRowTeaserView
import stage.teaser.PairTeaserView
import stage.teaser.StageTripleTeaserView
import stage.teaser.TripleTeaserView
import stage.teaser.centerViewInParent
import stage.teaser.centerViewOnScreen
import app.ui2.AspectRatioImageController
import app.ui2.createUnsupportedContentItem
import app.util2.Clock
import app.video.player.VideoTeaserViewModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

/**
 * A view holder factory which is responsible for creating different ViewHolder based on the viewType.
 */
class TeaserViewHolderFactory(
    private val serverTime: Clock,
    private val isDebug: Boolean,
    private val isTablet: Boolean,
) : StageViewFactory {
    companion object {
        /**
         * One controller shared by every holder that binds it, across all factory instances, so
         * whatever it holds is seen by all of them; each layout binds it under its own variable
         * name.
         */
        val emptyTeaserSize = AspectRatioImageController()
        /**
         * Code for items of no known type; createViewHolder sends any code outside 501–509 to the
         * unsupported holder.
         */
        val teaserViewType = Int.noId()
    }

    /**
     * Example on a phone: a ContentItem with index 0 gets 501 and a big teaser, and one with index
     * 2 gets 502 and a standard teaser; on a tablet both get 509 and a compact row. The callback
     * may be null and is passed on unchanged.
     */
    fun createViewHolder(
        clickCallback: StageClickCallback?,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        return when (viewType) {
            501 -> createBigTeaserHolder(clickCallback, parent)
            502 -> createTeaserHolder(clickCallback, parent)
            503 -> createBigVideoHolder(clickCallback, parent)
            504 -> createVideoTeaserHolder(clickCallback, parent)
            505 -> createPairHolder(clickCallback, parent)
            506 -> createStripHolder(clickCallback, parent)
            507 -> createLargeStripHolder(clickCallback, parent)
            508 -> createRowHolder(clickCallback, parent)
            509 -> createCompactRowHolder(
                clickCallback,
                parent
            )

            else -> ContentViewModel().createUnsupportedContentItem(parent, isDebug)
        }
    }

    /**
     * Ignores viewType and builds the unsupported-content holder for every code, so the typed
     * holders come only from the overload that takes a callback.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    override fun getItemViewType(item: BaseModel): Int {
        // The first matching branch wins, so Video is tested before ContentItem; pairs split by
        // tablet mode (508 row, 505 pair) and triples by isLead (506 strip, 507 large strip).
        return when (item) {
            is Video -> getVideoViewType(item)
            is ContentItem -> getTeaserViewType(item)
            is ContentPair -> if (isTablet) 508 else 505
            is ContentTriple -> if (item.isLead) 506 else 507
            else -> teaserViewType
        }
    }

    /**
     * Lead article on a phone (code 501).
     */
    private fun createBigTeaserHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // With attachToRoot false the parent only supplies layout params; the view is not added to
        // it here.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stage_teaser_big, parent, false)
        val binding = StageTeaserBigBinding.bind(view)
        val viewModel = ContentItemViewModel(serverTime)
        // The generated binding variables differ per layout, so each builder sets the callback,
        // the shared controller and the view model under that layout's own names.
        binding.contentItem = stageViewModel
        binding.labelViewModel = emptyTeaserSize
        binding.teaser = viewModel

        // This generic cast is unchecked, so nothing tests the model type at runtime; only
        // getItemViewType's routing keeps items and view models matched.
        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Lead video on a phone (code 503), bound through VideoTeaserViewModel.
     */
    private fun createBigVideoHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stage_teaser_big_video, parent, false)
        val binding = StageTeaserBigVideoBinding.bind(view)
        val viewModel = VideoTeaserViewModel(serverTime)
        binding.teamInfo = stageViewModel
        binding.teaserItem = viewModel
        binding.teaserState = emptyTeaserSize

        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Pair on a tablet (code 508), a PairTeaserView that brings its own binding.
     */
    private fun createRowHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = PairTeaserView(parent.context)
        val viewModel = VideoPairViewModel(serverTime)
        view.viewModel = viewModel
        view.clickCallback = stageViewModel

        centerViewInParent(view.binding.root)

        return BindingViewHolder(view, view.binding, view.viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Tablet code 509 is shared by articles and videos, so both are bound through
     * ContentItemViewModel.
     */
    private fun createCompactRowHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = CompactRowTeaserView(parent.context)
        val viewModel = ContentItemViewModel(serverTime)
        view.viewModel = viewModel
        view.clickCallback = stageViewModel

        // Only this builder uses centerViewOnScreen; the other custom views use
        // centerViewInParent.
        centerViewOnScreen(view.binding.root)

        return BindingViewHolder(view, view.binding, view.viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Pair on a phone (code 505), inflated from a layout instead of a custom view.
     */
    private fun createPairHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stage_teaser_pair, parent, false)
        val binding = StageTeaserPairBinding.bind(view)
        val viewModel = VideoPairViewModel(serverTime)
        binding.viewState = stageViewModel
        binding.item = viewModel

        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Lead triple (code 506).
     */
    private fun createStripHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = TripleTeaserView(parent.context)
        val viewModel = ContentTripleViewModel(serverTime)
        view.viewModel = viewModel
        view.clickCallback = stageViewModel

        centerViewInParent(view.binding.root)

        return BindingViewHolder(view, view.binding, view.viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Non-lead triple (code 507), with the same view model type as the strip but a different view.
     */
    private fun createLargeStripHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = StageTripleTeaserView(parent.context)
        val viewModel = ContentTripleViewModel(serverTime)
        view.viewModel = viewModel
        view.clickCallback = stageViewModel

        centerViewInParent(view.binding.root)

        return BindingViewHolder(view, view.binding, view.viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Article after the first position on a phone (code 502).
     */
    private fun createTeaserHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stage_teaser, parent, false)
        val binding = StageTeaserBinding.bind(view)
        val viewModel = ContentItemViewModel(serverTime)
        binding.handler = stageViewModel
        binding.teaserItem = viewModel
        binding.videoItem = emptyTeaserSize

        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Tablet mode takes precedence over position, and on phones only index 0 is the lead: index 0
     * gives 501, while index 1 or 7 gives 502.
     */
    private fun getTeaserViewType(teaser: ContentItem): Int {
        val teaserPosition = teaser.index

        return when {
            isTablet -> 509

            teaserPosition == 0 -> 501
            else -> 502
        }
    }

    /**
     * Video after the first position on a phone (code 504).
     */
    private fun createVideoTeaserHolder(
        stageViewModel: StageClickCallback?,
        parent: ViewGroup
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stage_teaser_video, parent, false)
        val binding = StageTeaserVideoBinding.bind(view)
        val viewModel = VideoTeaserViewModel(serverTime)
        binding.stageModel = stageViewModel
        binding.teaserModel = viewModel
        binding.contentModel = emptyTeaserSize

        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    /**
     * Follows the same rule as getTeaserViewType with video codes: tablet gives 509, index 0 gives
     * 503 and any other index gives 504.
     */
    private fun getVideoViewType(video: Video): Int {
        val teaserPosition = video.index

        return when {
            isTablet -> 509

            teaserPosition == 0 -> 503
            else -> 504
        }
    }
}
