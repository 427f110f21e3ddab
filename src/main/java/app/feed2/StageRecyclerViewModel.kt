/*
 * Loads one stage by id, turns its content into feed items, and moves a load state through IDLE,
 * LOADING, REFRESHING, LOADED and failure values. loadData, load and onRefresh all lead into
 * loadStage, which reads the user once, fetches the stage, binds it and sets LOADED. bindStage
 * starts team-header and region observers whose Disposables share one set, cleared before each
 * rebind or reload. loadContent builds items from the model, and the stage id and launch source
 * come from the SavedStateHandle filled by createArguments.
 */
package app.feed2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.FormState
import app.dispatch.ScopeProvider
import app.epaper.model.ContentStart
import app.region.RegionRepository
import app.region.RegionSelectionView
import app.sso.SSOAccountManager
import app.stage.StageRepository
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.util3.failureReasonFor
import app.util3.noId
import app.stage2.AbstractStageAdapter
import app.stage2.Stage
import app.stage2.StageWithContent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager
import launch.LaunchSource
import app.daltatix.DaltaTix
import tellavel.Tellavel
import io.reactivex.disposables.Disposable
import torbetix.TorbeTixItem
import app.solmelor.SolmeLorViewModel
import app.solmelor.TeamHeaderItem
import viewmodel.LoadState
import viewmodel.ViewModelCreator
import logging.Logger

class StageRecyclerViewModel private constructor(
    private val getUser: suspend () -> ResultWrapper<FormState>,
    private val isTablet: Boolean,
    private val netUtils: ConnectivityChecker,
    private val appNexusContentUrl: String,
    private val scopeProvider: ScopeProvider,
    private val trackingManager: TrackingManager,
    private val savedStateHandle: SavedStateHandle,
    private val solmeLorAdapter: SolmeLorViewModel,
    private val myRegionRepository: RegionRepository,
    val personalisationRepository: StageRepository,
    private val adPublisherId: Int,
    val tellavelProvider: Tellavel,
    val accountManager: SSOAccountManager,
) : AbstractStageAdapter(netUtils = netUtils) {

    /**
     * Holds the last tracking event built in loadContent, which is dispatched right after.
     */
    private var stageModel: ContentStart? = null

    /**
     * Becomes true after the first bind and stays true, so the first fetch never asks the
     * repository for a reset.
     */
    private var contentReceived: Boolean = false

    /**
     * With no saved id this is Int.noId, and loadData then only logs an error.
     */
    private var stageId: Int = savedStateHandle.get<Int>(STAGE_ID) ?: Int.noId
    private var startSource: LaunchSource = savedStateHandle.get<LaunchSource>(START_SOURCE) ?: LaunchSource.LAUNCHER
    /**
     * Set from the user's email check in loadStage and passed to buildFeed as isCustomer.
     */
    private var isSubscribed: Boolean = false

    /**
     * Clearing disposables first keeps repeated binds from stacking observers; the region observer
     * uses only the first RegionSelectionView found.
     */
    private fun bindStage(stage: Stage) {
        disposables.clear()
        contentReceived = true

        if (stage.content().any { it is TeamHeaderItem }) {
            observeStageTask()
        }

        val myRegion = stage.content().find { it is RegionSelectionView } as? RegionSelectionView

        if (myRegion != null) {
            observeMyRegion(myRegion)
        }

        setModel(stage)
    }

    /**
     * A null result from loadData is returned but not tracked, so disposables.clear cannot cancel
     * it.
     */
    fun observeStageTask(): Disposable? {
        val disposable = solmeLorAdapter.loadData()
        disposable?.let {
            disposables.add(disposable)
        }
        return disposable
    }

    /**
     * Returns early when already LOADED or when a previous job is still active. REFRESHING is kept
     * rather than replaced by LOADING. The reset flag is true only if resetModel is set, the state
     * is not REFRESHING and content was bound before; onRefresh, which calls refreshStage(false),
     * therefore passes false.
     */
    fun loadStage(resetModel: Boolean = true) {
        if (stateField.get() == LoadState.LOADED) return

        job?.run {
            if (isActive) return
        }

        items.clear()

        if (stateField.get() != LoadState.REFRESHING) {
            setState(LoadState.LOADING)
        }

        solmeLorAdapter.refresh()

        job = viewModelScope.launch {
            // The explicit cancel below ends collection after the first emitted user, so each job
            // fetches at most once.
            accountManager.observeUser(true).collectLatest {
                isSubscribed = it.isEmailValid()
                val result = personalisationRepository.fetchStageContent(
                    stageId,
                    resetModel && stateField.get() != LoadState.REFRESHING && contentReceived
                )
                if (result is Success) {
                    val stage = result.value as Stage
                    bindStage(stage)
                    // Uses the first DaltaTix's url, or passes null when the stage has none.
                    val url = stage.content().find { it is DaltaTix }?.let { (it as DaltaTix).daltaTixUrl }
                    tellavelProvider.setUrl(url)
                    setState(LoadState.LOADED)
                }
                // onError may start another loadStage when the state is REFRESHING.
                if (result is Failure) {
                    onError(result.error)
                }
                // stop collecting after the first result
                this@launch.cancel()
            }
        }
    }

    fun observeMyRegion(myRegion: RegionSelectionView) {
        // A region block is inserted on LOADED and on either failure state, so it is placed even
        // when region loading fails.
        disposables.add(myRegionRepository.observeState().subscribe { state ->
            FeedAssembler.containsRubric(myRegion, this.items)
            if (state == LoadState.LOADED
                || state == LoadState.FAILED_OFFLINE
                || state == LoadState.FAILED_ONLINE
            ) {
                FeedAssembler.insertRegion(
                    isTablet,
                    myRegion,
                    this.items
                )
            }
        })
    }

    /**
     * Repeated refresh requests are ignored while one is running.
     */
    fun onRefresh() {
        if (stateField.get() == LoadState.REFRESHING) return
        setState(LoadState.REFRESHING)
        refreshStage(false)
    }

    /**
     * Outside a refresh, the state drops to IDLE so loadStage's LOADED guard does not stop the
     * reload. When offline, the state becomes FAILED_OFFLINE and the current model, items and
     * observers are left as they are.
     */
    fun refreshStage(resetModel: Boolean) {
        if (stateField.get() != LoadState.REFRESHING) {
            setState(LoadState.IDLE)
        }

        if (netUtils.isOnline()) {
            clearModel()
            disposables.clear()
            loadStage(resetModel)
        } else {
            setState(LoadState.FAILED_OFFLINE)
        }
    }

    /**
     * The item leaves the list and is marked DEACTIVATED, and the save runs on scopeProvider's
     * scope before notifyChange redraws.
     */
    fun removePersonalisationItem(item: TorbeTixItem) {
        if (item is StageWithContent) {
            FeedAssembler.containsRubric(item, items)
        }
        items.remove(item)
        item.setState(TorbeTixItem.ItemState.DEACTIVATED)
        scopeProvider.scope.launch {
            personalisationRepository.savePersonalisation(item)
        }
        notifyChange()
    }

    /**
     * Returns an empty string while no model is set.
     */
    fun getStageTitle(): String = model?.name() ?: ""

    override fun loadData() {
        if (stageId == Int.noId) {
            Logger.error("invalid stage id. cannot fetch the stage.")
        } else {
            loadStage()
        }
    }

    /**
     * Reloads with resetModel false, the same path as a refresh without the REFRESHING state.
     */
    override fun load() {
        refreshStage(false)
    }

    /**
     * Cancelling the job makes isActive false, so loadStage's job guard lets the retry run. During
     * a refresh the first failure switches to LOADING and retries; a second failure then finds
     * LOADING and goes to super.onError and the log.
     */
    override fun onError(error: Any) {
        disposables.clear()
        job?.cancel()
        if (stateField.get() == LoadState.REFRESHING) {
            setState(LoadState.LOADING)
            loadStage()
        } else {
            super.onError(error)
            Logger.error("Failed to load stage ${error::class.java.name}")
        }
    }

    /**
     * Does nothing when there is no model. Empty content sets the state from
     * failureReasonFor(netUtils) and adds no items; otherwise the built feed is appended and a
     * ContentStart event is sent.
     */
    override fun loadContent() {
        model?.let {
            if (it.content().isEmpty()) {
                setState(failureReasonFor(netUtils))
                return
            }
            items.addAll(
                FeedAssembler.buildFeed(
                    stage = it,
                    isCustomer = isSubscribed,
                    isTablet = isTablet,
                    appNexusContentUrl = appNexusContentUrl,
                    adPublisherId = adPublisherId
                )
            )
            setState(LoadState.LOADED)
            stageModel = ContentStart(it, Link(subscription = it.getSubscription()), startSource)
            trackingManager.dispatchEvent(stageModel!!)
        }
    }

    /**
     * Holds the dependencies shared by every instance and pairs them with each SavedStateHandle
     * passed to create.
     */
    class ViewModelFactory(
        private val getUser: suspend () -> ResultWrapper<FormState>,
        private val netUtils: ConnectivityChecker,
        private val scopeProvider: ScopeProvider,
        private val trackingManager: TrackingManager,
        private val isTablet: Boolean,
        private val solmeLorAdapter: SolmeLorViewModel,
        private val myRegionRepository: RegionRepository,
        private val personalisationRepository: StageRepository,
        private val appNexusContentUrl: String,
        private val adPublisherId: Int,
        private val tellavelProvider: Tellavel,
        private val accountManager: SSOAccountManager,
    ) : ViewModelCreator<StageRecyclerViewModel> {
        override fun create(
            savedStateHandle: SavedStateHandle,
            args: Bundle?
        ): StageRecyclerViewModel {
            return StageRecyclerViewModel(
                getUser,
                isTablet,
                netUtils,
                appNexusContentUrl,
                scopeProvider,
                trackingManager,
                savedStateHandle,
                solmeLorAdapter,
                myRegionRepository,
                personalisationRepository,
                adPublisherId,
                tellavelProvider,
                accountManager
            )
        }
    }

    companion object {

        private const val STAGE_ID = "stage_id"
        private const val START_SOURCE = "start_source"

        /**
         * Writes the same keys that the stageId and startSource fields read back from the
         * SavedStateHandle.
         */
        fun createArguments(
            stageId: Int,
            startSource: LaunchSource
        ): Bundle {
            return bundleOf(STAGE_ID to stageId, START_SOURCE to startSource)
        }
    }
}
