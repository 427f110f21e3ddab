/*
 * Shows a stage as a pull-to-refresh list whose content, sections and ads come from adapters built
 * in inflateView around a StageRecyclerViewModel. onCreate resolves the stage link and launch
 * source, and the lazily created view model takes them as its arguments, so the view model must
 * not be touched before that. While the fragment is resumed, a callback on the load state clears
 * ad views on refresh and keeps the activity title in sync. Swipes and a saved personalisation
 * both lead to a view model refresh, and onDestroyView drops every reference built for the view.
 */
package de.callemex.android.app.stage

import app.sso.SSOAccountManager
import app.ads.AdViewHolderFactory
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import repository.ContentRepository
import app.databinding.FragmentStageBinding
import de.callemex.MeinKlub.R
import de.callemex.android.app.personalisation.stage.PersonalisationActivity
import de.callemex.android.core.link.Link
import app.feed2.FeedSource
import app.feed2.HiltStageFragment
import app.feed2.OldStageClickCallbackImpl
import app.feed2.StageFragmentArgs
import app.feed2.StageRecyclerViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.location.LocationRepository
import logging.CrashlyticsLogger
import app.injection.AutoLogoutDialogHelper
import app.solmelor.SolmeLorViewModel
import app.content2.Article as PageModel
import app.stage.StageClickCallback as PersonalisationClickCallback
import app.teaser2.TeaserViewHolderFactory
import app.stage2.StageClickCallback
import app.stage2.StageListAdapter
import app.stage2.StageWidgetAdapterFactory
import app.stage2.StageWidgetFactory
import app.stage2.ViewFactory
import launch.LaunchSource
import app.epaper.model.ContentStart
import app.epaper.model.StartTarget
import app.util2.Clock
import viewmodel.LoadState
import viewmodel.GenericSavedStateViewModelFactory
import app.weather.SearchDialogController

@Suppress("KotlinConstantConditions", "LeakingThis")
open class StageFragment : HiltStageFragment<StageRecyclerViewModel, FragmentStageBinding>(), SwipeRefreshLayout.OnRefreshListener {

    private val navArgs: StageFragmentArgs by navArgs()

    /**
     * Stays Link.EMPTY until onCreate resolves it; its id keys the view model, the crash log
     * content id and the personalisation screen, so anything reading it earlier sees the empty
     * link.
     */
    private var link: Link = Link.EMPTY

    /**
     * Falls back to LAUNCHER when the arguments carry no value, or carry a value that is not a
     * LaunchSource.
     */
    private var startSource: LaunchSource = LaunchSource.LAUNCHER

    private var personalised = false
    /**
     * These references are created in inflateView and set back to null in onDestroyView, so every
     * use goes through a null-safe call.
     */
    private var concatAdapter: StageListAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    private var contentAdapter: StageClickCallback? = null
    private var sectionAdapter: StageWidgetAdapterFactory? = null

    @Inject
    lateinit var stageViewFactory: StageWidgetFactory

    @Inject
    lateinit var sliderViewFactory: TeaserViewHolderFactory

    @Inject
    lateinit var aTeaserViewFactory: ViewFactory

    @Inject
    lateinit var weatherSelector: SearchDialogController

    @Inject
    lateinit var contentRepository: ContentRepository

    @Inject
    lateinit var solmeLorAdapter: SolmeLorViewModel

    @Inject
    lateinit var adViewFactory: AdViewHolderFactory

    @Inject
    lateinit var sessionHelper: Clock

    @Inject
    lateinit var weatherAdapter: LocationRepository

    @Inject
    lateinit var personalisationClickCallback: PersonalisationClickCallback

    @Inject
    lateinit var stageViewModelFactory: StageRecyclerViewModel.ViewModelFactory

    @Inject
    lateinit var crashlyticsLogger: CrashlyticsLogger

    @Inject
    lateinit var accountManager: SSOAccountManager

    /**
     * Created lazily on first access, and the factory reads link and startSource at that moment;
     * if it were first accessed before onCreate, it would be built for the empty link and
     * LAUNCHER.
     */
    override val viewModel: StageRecyclerViewModel by viewModels(factoryProducer = {
        GenericSavedStateViewModelFactory(
            stageViewModelFactory,
            StageRecyclerViewModel.createArguments(link.id, startSource),
            this
        )
    })

    /**
     * Added in onResume and removed in onPause, so it only reacts to load-state changes while the
     * fragment is resumed.
     */
    private val stageStateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int): Unit {
            // Every property change updates the title, but only a change to REFRESHING clears the
            // ad holder.
            if (viewModel.stateField.get() == LoadState.REFRESHING) {
                refreshAdViews()
            }
            updateTitle()
        }
    }

    override val contentView: View get() = binding.container

    /**
     * Registered in a field initializer because AndroidX requires result launchers to exist before
     * the fragment is created. Only RESULT_SAVED (6001) reloads the stage; any other result is
     * ignored.
     */
    private val personalisationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == PersonalisationActivity.RESULT_SAVED) {
            onPersonalised()
        }
    }

    /**
     * Removes every child view from the ad holder that the ad view factory hands out.
     */
    private fun refreshAdViews(): Unit = adViewFactory.getAdHolder().removeAllViews()

    /**
     * Always reports true after launching; the outcome arrives later through
     * personalisationLauncher.
     */
    protected fun launchPersonalisation(): Boolean {
        personalisationLauncher.launch(PersonalisationActivity.createIntent(requireContext(), link.id))
        return true
    }

    /**
     * Open so subclasses can change what a refresh requested by the click callback does; by
     * default it behaves like a swipe.
     */
    open fun refreshContent(): Unit = this.onRefresh()

    private fun updateTitle(): Unit {
        requireActivity().title = viewModel.getStageTitle()
    }

    /**
     * Once the view model has a model, returns a content start for that model, cast to the article
     * type, together with the current link; before then it defers to the base class.
     */
    override val currentState: StartTarget
        get() {
            return if (viewModel.model != null) {
                ContentStart(viewModel.model!! as PageModel, link)
            } else super.currentState
        }

    // nothing to restore for the stage
    override fun restoreState(savedInstanceState: Bundle?) {}

    /**
     * Read in inflateView and handed to both the click callback and the list adapter, so an
     * override must have its value ready before the view is inflated.
     */
    internal open val isPersonalised: Boolean get() = personalised

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // link comes from the navigation args or else from the fragment arguments
        link = navArgs.stageLink ?: arguments?.getParcelable("_key_stage_link") ?: Link.EMPTY
        arguments?.also { bundle: Bundle ->
            if (link == Link.EMPTY) {
                link = bundle.getParcelable("_key_stage_link") ?: Link.EMPTY
            }
            // newInstance stores the enum itself, so the cast succeeds for bundles it built; a
            // value of any other type yields LAUNCHER.
            startSource = bundle["_key_stage_start_source"] as? LaunchSource ?: LaunchSource.LAUNCHER
        }
    }

    override fun onDestroyView() {
        // The swipe is disabled, the list items are cleared and the click callback is told the
        // stage closed before the references are dropped, because nothing can reach them once they
        // are nulled.
        swipeRefreshLayout?.isEnabled = false
        concatAdapter?.items?.clear()
        contentAdapter?.onStageClosed()
        concatAdapter = null
        layoutManager = null
        sectionAdapter = null
        swipeRefreshLayout = null
        contentAdapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Disabled while paused so no refresh starts in the background; onResume turns it back on.
        swipeRefreshLayout?.isEnabled = false
        viewModel.stateField.removeOnPropertyChangedCallback(stageStateCallback)
    }

    override fun onRefresh() {
        viewModel.onRefresh()

        // The auto-logout check runs only while a context is attached, in a coroutine tied to the
        // fragment's lifecycle scope.
        context?.let { context ->
            lifecycleScope.launch {
                AutoLogoutDialogHelper.maybeShowAutoLogoutDialog(accountManager, context, crashlyticsLogger)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateField.addOnPropertyChangedCallback(stageStateCallback)

        crashlyticsLogger.setContentId(link.id)
        // Turned back on only when the fragment is visible, so a hidden stage keeps swipe refresh
        // off.
        if (isVisible) {
            swipeRefreshLayout?.isEnabled = true
        }
        updateTitle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The link is stored under the same key that newInstance uses for the arguments.
        outState.putParcelable("_key_stage_link", link)
        // The value is null when no layout manager exists, and then no scroll state is stored.
        outState.putParcelable("key_layout_manager_state", layoutManager?.onSaveInstanceState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The scroll position is restored only if the layout manager already exists at this point;
        // otherwise the saved state is skipped.
        if (savedInstanceState != null && layoutManager != null) {
            val saveState = savedInstanceState.getParcelable<Parcelable>("key_layout_manager_state")
            layoutManager?.onRestoreInstanceState(saveState)
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentStageBinding.inflate(inflater, container, false)
        binding.also { binding ->
            val layoutManager = LinearLayoutManager(activity)
            this.layoutManager = layoutManager

            val personalised = isPersonalised
            // The trailing lambda lets the callback ask for a refresh through refreshContent, so
            // overrides in subclasses take effect.
            val contentAdapter = OldStageClickCallbackImpl(
                personalised,
                viewModel,
                linkManager,
                weatherSelector,
                personalisationClickCallback,
                trackingManager,
                scopeProvider
            ) { refreshContent() }
            this.contentAdapter = contentAdapter

            // The feed source receives the content repository, the SolmeLor and location sources,
            // the slider and teaser factories and the click callback, and it is kept as the
            // section adapter.
            val factory = FeedSource(
                contentRepository, solmeLorAdapter, weatherAdapter,
                arrayOf(sliderViewFactory, aTeaserViewFactory).asList(), contentAdapter
            )
            this.sectionAdapter = factory

            // The list adapter wraps the feed source together with the stage and ad factories; the
            // same click callback reaches both.
            val concatAdapter = StageListAdapter(factory, contentAdapter,
                arrayOf(stageViewFactory, adViewFactory).asList(), isPersonalised)
            this.concatAdapter = concatAdapter

            binding.run {
                this.layoutManager = layoutManager
                adapter = concatAdapter
                headerModel = contentAdapter
                // Pending bindings run once the layout manager, adapter and header model are set,
                // and before the view model and lifecycle owner are attached.
                executePendingBindings()
                stageModel = viewModel
                lifecycleOwner = this@StageFragment
            }

            // swipeRefresh is nullable in the binding, so a layout without it leaves the field
            // null and no swipe listener is registered.
            this.swipeRefreshLayout = binding.swipeRefresh?.also { swipeRefresh ->
                swipeRefresh.setOnRefreshListener(this)
                // Passing one colour four times keeps the progress spinner in a single colour
                // instead of cycling through several.
                swipeRefresh.setColorSchemeResources(R.color.brand_color, R.color.brand_color, R.color.brand_color,
                    R.color.brand_color)
                swipeRefresh.isEnabled = true
            }
        }
    }

    /**
     * Subclasses overriding this must call super so the view model still refreshes after
     * personalisation is saved.
     */
    @CallSuper
    open fun onPersonalised(): Unit = viewModel.onRefresh()

    companion object {

        /**
         * Returns a new instance of this fragment for the given stage link and start source.
         */
        fun newInstance(link: Link, startSource: LaunchSource): StageFragment = StageFragment().apply {
            // The keys match those read in onCreate, and the launch source is stored as the enum
            // rather than its name.
            arguments = bundleOf("_key_stage_link" to link, "_key_stage_start_source" to startSource)
        }
    }
}
