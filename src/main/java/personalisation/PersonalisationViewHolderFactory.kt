/*
 * Turns stage list items into data-bound view holders. getItemViewType classifies an item by its
 * runtime type, and the callback-taking createViewHolder maps that code to one of three builders,
 * falling back to an unsupported-content row for anything else. Club and region rows share one
 * layout and differ only in their view model, title text and AdjustableType key, which
 * AdjustableClickListener uses to choose the selection screen. Other TorbeTixItem rows use a
 * separate toggle layout. Each call builds a fresh view model and binds the given click callback
 * into the row.
 */
package personalisation

import de.callemex.android.data.lean.model.BaseModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import adapter.BindingViewHolder
import app.databinding.AdjustableTypeBinding
import app.databinding.SettingsItemBinding
import app.dispatch.ScopeProvider
import app.region.RegionRepository
import app.region.RegionSelectionView
import app.stage.StageClickCallback
import app.stage.StageRepository
import app.stage.StageViewHolderFactory
import app.ui2.createUnsupportedContentItem
import app.util3.findViewLifecycleOwner
import de.callemex.MeinKlub.R
import torbetix.TorbeTixItem
import torbetix.TorbeTixItemViewModel
import app.solmelor.SolmeLorViewModel
import app.solmelor.TeamHeaderItem
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class PersonalisationViewHolderFactory(private val personalisationRepository: StageRepository, private val solmeLorAdapter : SolmeLorViewModel, private val myRegionRepository: RegionRepository, val scopeProvider: ScopeProvider, private val isDebug: Boolean) : StageViewHolderFactory {
    /**
     * Branches are tested top to bottom, so an item matching several types takes the first; for
     * example, a RegionSelectionView yields 102 even if it is also a TorbeTixItem.
     */
    override fun getItemViewType(item: BaseModel): Int = when (item) {
        is RegionSelectionView -> VIEW_TYPE_REGION_ITEM
        is TeamHeaderItem -> VIEW_TYPE_TEAM_HEADER
        is TorbeTixItem -> VIEW_TYPE_PERSONALISATION_ITEM
        else -> VIEW_TYPE_UNKNOWN
    }

    companion object {
        /**
         * No builder handles -101; it reaches the else branch of createViewHolder like any
         * unmatched code.
         */
        private const val VIEW_TYPE_UNKNOWN = -101
        private const val VIEW_TYPE_REGION_ITEM = 102
        private const val VIEW_TYPE_TEAM_HEADER = 103
        const val VIEW_TYPE_PERSONALISATION_ITEM = 104
    }
    /**
     * Without a click callback no row type is built, so this overload returns the
     * unsupported-content item for every viewType, passing isDebug on to it.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    override fun createViewHolder(clickCallback : StageClickCallback, parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_PERSONALISATION_ITEM -> createPersonalisationViewHolder(parent, clickCallback)
        VIEW_TYPE_TEAM_HEADER -> createClubViewHolder(parent, clickCallback)
        VIEW_TYPE_REGION_ITEM -> createRegionViewHolder(parent, clickCallback)
        else -> ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    private fun createClubViewHolder(parent: ViewGroup, clickCallback: StageClickCallback): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val viewModel = ClubViewModel(personalisationRepository, scopeProvider, solmeLorAdapter)

        val binding = DataBindingUtil.inflate<AdjustableTypeBinding>(LayoutInflater.from(parent.context),
                R.layout.adjustable_personalisation_item, parent, false)

        // When no lifecycle owner is found, the binding gets none, and any LiveData bound in the
        // layout then does not refresh on its own.
        val lifecycleOwner = parent.findViewLifecycleOwner()
        lifecycleOwner?.run {
            binding.setLifecycleOwner(lifecycleOwner)
        }

        binding.setStageModel(viewModel)
        binding.setThemeModel(clickCallback)

        val context = parent.context
        val title = context.getString(R.string.select_club)
        binding.setStageTitle(title)
        // AdjustableClickListener opens the club selection only when the row carries this key.
        binding.adjustableType = AdjustableTypes.myClubType

        // The holder is cast unchecked to the generic type the interface returns.
        return BindingViewHolder(binding.root, binding, viewModel) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }

    private fun createRegionViewHolder(parent: ViewGroup, clickCallback: StageClickCallback): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val viewModel = MyRegionViewModel2(myRegionRepository, scopeProvider, personalisationRepository)

        val binding = DataBindingUtil.inflate<AdjustableTypeBinding>(LayoutInflater.from(parent.context),
                R.layout.adjustable_personalisation_item, parent, false)
        val lifecycleOwner = parent.findViewLifecycleOwner()
        lifecycleOwner?.run {
            binding.setLifecycleOwner(lifecycleOwner)
        }

        binding.setStageModel(viewModel)
        binding.setThemeModel(clickCallback)
        // The layout is the same as the club row's; this key and the region title are what set
        // this row apart.
        binding.adjustableType = AdjustableTypes.myRegionType
        binding.stageTitle = parent.context.getString(R.string.select_region)
        return BindingViewHolder(binding.root, binding, viewModel) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }

    private fun createPersonalisationViewHolder(parent: ViewGroup, clickCallback: StageClickCallback): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val viewModel = TorbeTixItemViewModel(personalisationRepository, scopeProvider)
        val binding = DataBindingUtil.inflate<SettingsItemBinding>(LayoutInflater.from(parent.context),
                R.layout.personalisation_item, parent, false)
        // Toggle rows bind through different variables, viewModel and settings, because they use
        // the personalisation_item layout.
        binding.setViewModel(viewModel)
        binding.setSettings(clickCallback)

        val lifecycleOwner = parent.findViewLifecycleOwner()
        lifecycleOwner?.run {
            binding.setLifecycleOwner(lifecycleOwner)
        }

        return BindingViewHolder(binding.root, binding, viewModel) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }
}
