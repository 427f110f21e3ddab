/*
 * Maps stage items to integer view types and builds a data-bound view holder for each type,
 * passing any item or type it does not handle to a TeaserViewHolderFactory. getItemViewType and
 * the five-argument createViewHolder must use the same numbers, since one picks the type that the
 * other switches on. Each private builder inflates or constructs a view, sets its binding
 * variables, creates a fresh view model and returns them together in a BindingViewHolder typed as
 * BaseModelViewModel<BaseModel>. Some constructor arguments reach only particular widgets: the
 * region repository goes to the region widget, and the API info repository, Tellavel provider and
 * consent service go to the DaltaTix widget.
 */
package app.stage.widget

import apiinfo.ApiInfoRepository
import de.callemex.android.data.lean.model.BaseModel
import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import advertising.AdvertisingVideo
import feature.FeatureItem
import app.teaserrotation.SlideModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.consent2.ConsentService
import app.databinding.BreakingNewsBinding
import app.databinding.MyRegionBinding
import app.databinding.RubricHeaderBinding
import app.databinding.DaltaTixWidgetBinding
import app.databinding.StageBannerBinding
import app.databinding.StageDividerBinding
import app.databinding.TeaserRotationBinding
import app.databinding.WidgetSolmeLorBinding
import tellavel.Tellavel
import app.solmelor.SolmeLorHeaderViewModel
import app.solmelor.SolmeLorViewModel
import app.solmelor.TeamHeaderItem
import app.region.RegionRepository
import app.region.RegionSelectionView
import app.daltatix.DaltaTix
import app.daltatix.DaltaTixUpdater
import app.daltatix.DaltaTixViewModel
import app.stage2.AnnouncementItem
import app.stage2.AnnouncementViewModel
import app.stage2.StageClickCallback
import app.stage2.StageParent
import app.stage2.StageParentList
import app.stage2.StageViewModel2
import app.stage2.StageWidgetAdapterFactory
import app.stage2.StageWidgetFactory
import app.stage2.StageWithContent
import app.teaser2.TeaserListViewModel
import app.teaser2.ViewItem
import app.ui2.createUnsupportedContentItem
import app.util2.Clock
import de.callemex.MeinKlub.R
import de.callemex.android.core.ads.BannerViewModel
import de.callemex.android.core.myRegion.MyRegionViewModel
import social.ui.SocialItemMarker
import stage.teaser.centerViewInParent
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

/**
 * serverTime is not stored; it is used only to build the fallback factory.
 */
class StageWidgetViewHolderFactory(
  serverTime: Clock,
  private val myRegionRepository: RegionRepository,
  private val apiInfoRepository: ApiInfoRepository,
  private val isDebug: Boolean,
  private val isTablet: Boolean,
  private val tellavelProvider: Tellavel,
  private val consentManager: ConsentService
) : StageWidgetFactory {

  companion object

  /**
   * Created once per factory and shared by every fallback branch; the region widget also receives
   * it as its presenter.
   */
  private val fallbackAdapterFactory: TeaserViewHolderFactory = TeaserViewHolderFactory(serverTime, isDebug, isTablet)

  /**
   * Ignores viewType and always returns the unsupported-content item.
   */
  override fun createViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
  }

  /**
   * Types 3 and 7 build the same slider holder and differ only in TeaserType: a ViewItem (type 3)
   * gets WITH_TEXT_INFO, while a SocialItemMarker (type 7) gets TEASER_IMAGE_ONLY. Each call asks
   * the adapter factory for a new adapter of the kind the widget needs.
   */
  override fun createViewHolder(
    stageWidgetAdapterFactory: StageWidgetAdapterFactory,
    clickCallback: StageClickCallback,
    parent: ViewGroup,
    onHome: Boolean,
    viewType: Int
  ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    return when (viewType) {
      0 -> createTeaserRotationHolder(stageWidgetAdapterFactory.createTeaserAdapter(), parent)
      1 -> createRubricHeaderHolder(clickCallback, onHome, parent)
      2 -> createBannerHolder(clickCallback, parent)
      3 -> createStageTeaserHolder(clickCallback, stageWidgetAdapterFactory.createStageAdapter(), onHome, parent, TeaserListViewModel.TeaserType.WITH_TEXT_INFO)
      4 -> createDaltaTixHolder(clickCallback, stageWidgetAdapterFactory.createWidgetAdapter(), parent, onHome)
      5 -> createSolmeLorHolder(clickCallback, stageWidgetAdapterFactory.createHeaderAdapter(), onHome, parent)
      6 -> createDividerHolder(parent)
      7 -> createStageTeaserHolder(clickCallback, stageWidgetAdapterFactory.createStageAdapter(), onHome, parent, TeaserListViewModel.TeaserType.TEASER_IMAGE_ONLY)
      9 -> createMyRegionHolder(parent, onHome, clickCallback)
      10 -> createBreakingNewsHolder(parent, clickCallback)
      else -> fallbackAdapterFactory.createViewHolder(
        clickCallback,
        parent,
        viewType
      )
    }
  }

  /**
   * Branches are tested top to bottom and the first match wins. An item that is both a
   * SocialItemMarker and a ViewItem therefore gets 7, not 3, so reordering these checks changes
   * which holder is built.
   */
  override fun getItemViewType(item: BaseModel): Int {
    return when (item) {
      is SocialItemMarker -> 7
      is ViewItem -> 3
      is RegionSelectionView -> 9
      is StageWithContent -> 1
      is FeatureItem -> 0
      is AdvertisingVideo -> 2
      is DaltaTix -> 4
      is TeamHeaderItem -> 5
      is StageParent -> 6
      is AnnouncementItem -> 10
      else -> fallbackAdapterFactory.getItemViewType(item)
    }
  }

  /**
   * The layout is inflated as a generic binding and then cast. The SlideModel serves both as a
   * binding variable and as the holder's view model.
   */
  private fun createTeaserRotationHolder(adapter: ViewFactoryAdapter, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val slide = SlideModel()
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.a_teaser_rotation, parent, false) as TeaserRotationBinding
    binding.setBannerModel(adapter)
    binding.setSlideModel(slide)
    return BindingViewHolder(binding.root, binding, slide as BaseModelViewModel<BaseModel>)
  }

  private fun createBannerHolder(clickCallback: StageClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.stage_banner, parent, false)
    val binding = StageBannerBinding.bind(view)
    val model = BannerViewModel()
    binding.setStage(clickCallback)
    binding.setViewModel(model)
    // The banner, region, rubric, SolmeLor and DaltaTix holders all pass their root view to
    // centerViewInParent after binding.
    centerViewInParent(view)
    return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
  }

  private fun createBreakingNewsHolder(parent: ViewGroup, clickCallback: StageClickCallback): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.breaking_news, parent, false)
    val binding = BreakingNewsBinding.bind(view)
    val teaser = AnnouncementViewModel()
    binding.setNewsItem(clickCallback)
    binding.setTeaser(teaser)
    return BindingViewHolder(view, binding, teaser as BaseModelViewModel<BaseModel>)
  }

  private fun createDividerHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.stage_divider, parent, false)
    val binding = StageDividerBinding.bind(view)
    val model = StageParentList()
    binding.setStageDividerModel(model)
    return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
  }

  /**
   * The SolmeLor header model wraps the adapter supplied by the caller, and onHome is bound as the
   * widget's visible flag.
   */
  private fun createSolmeLorHolder(clickCallback: StageClickCallback, adapter: SolmeLorViewModel, onHome: Boolean, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_mein_verein, parent, false)
    val binding = WidgetSolmeLorBinding.bind(view)
    val model = SolmeLorHeaderViewModel(adapter)
    binding.setHeader(model)
    binding.setTeamModel(clickCallback)
    binding.setVisible(onHome)
    centerViewInParent(view)
    return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
  }

  /**
   * The region view model observes a lifecycle only when the parent's context is a Fragment or
   * ComponentActivity; with any other context it receives no lifecycle callbacks.
   */
  private fun createMyRegionHolder(parent: ViewGroup, onHome: Boolean, callback: StageClickCallback): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_my_region, parent, false)
    val model = MyRegionViewModel(myRegionRepository)
    val lifecycle: Lifecycle? = when (val context = parent.context) {
      is Fragment -> context.lifecycle
      is ComponentActivity -> context.lifecycle
      else -> null
    }
    lifecycle?.addObserver(model)
    val myRegionBinding = MyRegionBinding.bind(view)
    myRegionBinding.apply {
      setViewModel(model)
      setListener(callback)
      setPresenter(fallbackAdapterFactory)
      setFlag(onHome)
    }
    centerViewInParent(view)
    return BindingViewHolder(view, myRegionBinding, model as BaseModelViewModel<BaseModel>)
  }

  private fun createRubricHeaderHolder(clickCallback: StageClickCallback, onHome: Boolean, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.rubric_header, parent, false)
    val binding = RubricHeaderBinding.bind(view)
    // Each rubric header holder gets its own StageViewModel2, and onHome is bound as its expanded
    // flag.
    val rubricItem = StageViewModel2()
    binding.apply {
      setRubric(rubricItem)
      setStage(clickCallback)
      setExpanded(onHome)
    }
    centerViewInParent(view)
    return BindingViewHolder(view, binding, rubricItem as BaseModelViewModel<BaseModel>)
  }

  /**
   * The slider is constructed in code rather than inflated. executePendingBindings flushes the
   * listener, adapter and hasItems values before the content model is set, so the content is
   * applied only on the next binding pass.
   */
  private fun createStageTeaserHolder(clickCallback: StageClickCallback, adapter: ViewFactoryAdapter, onHome: Boolean, parent: ViewGroup, type: TeaserListViewModel.TeaserType): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val sliderView: SliderView = SliderView(parent.context)
    val model = TeaserListViewModel(type)
    sliderView.binding.apply {
      setListener(clickCallback)
      setAdapter(adapter)
      setHasItems(onHome)
      executePendingBindings()
      setContent(model)
    }
    return BindingViewHolder(sliderView, sliderView.binding, model as BaseModelViewModel<BaseModel>)
  }

  /**
   * The DaltaTix model combines the caller's updater with the API info repository. Ending with
   * executePendingBindings applies all five variables before the holder is returned.
   */
  private fun createDaltaTixHolder(clickCallback: StageClickCallback, adapter: DaltaTixUpdater, parent: ViewGroup, onHome: Boolean): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_sport_live, parent, false)
    val binding = DaltaTixWidgetBinding.bind(view)
    val model = DaltaTixViewModel(adapter, apiInfoRepository)
    binding.apply {
      setTeam(model)
      setActionHandler(clickCallback)
      setLive(onHome)
      setScore(tellavelProvider)
      setMatchInfo(consentManager)
      executePendingBindings()
    }
    centerViewInParent(view)
    return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
  }

}
