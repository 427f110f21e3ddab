/*
 * Shows one article as a RecyclerView list backed by ArticleRecyclerViewModel, with
 * swipe-to-refresh, a share menu action, consent dialogs and resuming of video playback. onCreate
 * reads the link and start source from the arguments, and onCreateContentView builds the adapter,
 * layout manager and fullscreen controller and binds them. onResume attaches callbacks to the view
 * model's observable fields and list, and onPause removes them, so those callbacks only react
 * while the fragment is resumed. The running video, fullscreen flag, scroll state, open consent
 * dialog and recommendation config are saved in onSaveInstanceState and read back in onCreate,
 * onActivityCreated and onViewStateRestored. A click on a list view remembers that view's position
 * and loads consents, and the next insertion of items scrolls back to that position.
 */
package article

import app.ads.AdViewHolderFactory
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.Article
import app.article.ArticleClickCallback as ArticleActions
import app.article.ArticleAdapter
import app.article.ArticleViewHolderFactory
import app.consent2.ConsentService
import app.databinding.FragmentArticleBinding
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import app.dialog.ContentDialog
import app.content4.ArticleElementFactory
import app.content4.Element
import app.errorfactory.ErrorFactory
import app.events.ActionEvent
import app.util3.empty
import app.util3.isValidId
import app.util3.noId
import recommendation.RecommendationCallback
import app.article4.ContentItem
import javax.inject.Inject
import launch.LaunchSource
import logging.Logger
import logging.CrashlyticsLogger
import de.callemex.android.data.lean.model.BaseModel
import app.access.PermissionChecker
import app.player2.VideoSession
import recommendation.ImpressionTracker
import recommendation.RecommendationConfig
import app.solberix.SolbeRix
import app.epaper.model.ContentStart
import app.epaper.model.StartTarget
import app.link2.isLandscape
import viewmodel.LoadState
import viewmodel.GenericSavedStateViewModelFactory

/**
 * Serves as its own swipe-refresh listener and as the consent listener that showConsentForm and
 * onViewClicked pass to consentManager.
 */
class ArticleFragment : BaseArticleFragment<ArticleRecyclerViewModel, FragmentArticleBinding>(), SwipeRefreshLayout.OnRefreshListener,
    ConsentService.ConsentVendorListener {

    /**
     * One of the three factories handed to ArticleAdapter. It also owns the ad holder that is
     * cleared on refresh and receives the recommendation payload.
     */
    @Inject
    lateinit var adViewFactory: AdViewHolderFactory

    @Inject
    lateinit var consentManager: ConsentService

    @Inject
    lateinit var articleViewFactory: ArticleViewHolderFactory

    @Inject
    lateinit var liveMessageViewFactory: ArticleElementFactory

    @Inject
    lateinit var permissionHandler: PermissionChecker

    @Inject
    lateinit var cmpErrorHandler: ErrorFactory

    @Inject
    lateinit var articleViewModelFactory: ArticleRecyclerViewModel.Factory

    @Inject
    lateinit var crashlyticsLogger: CrashlyticsLogger

    /**
     * Gets the layout manager in onCreateContentView and the full item list on each insertion, and
     * reports visible items whenever scrolling stops.
     */
    @Inject
    lateinit var impressionReporter: ArticleVisibilityTracker

    /**
     * Created lazily on first access, so onCreate must read link and startSource from the
     * arguments first. Any earlier access would build it from Link.EMPTY and LAUNCHER.
     */
    override val viewModel: ArticleRecyclerViewModel by viewModels {
        GenericSavedStateViewModelFactory(articleViewModelFactory, ArticleRecyclerViewModel.createArguments(link.id, startSource), this)
    }

    /**
     * Registered only between onResume and onPause. Every property change is checked, but only the
     * REFRESHING state clears the ads.
     */
    private val refreshingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (viewModel.stateField.get() == LoadState.REFRESHING) {
                reloadAds()
            }
        }
    }

    /**
     * Removes every child view from the ad holder that adViewFactory returns.
     */
    private fun reloadAds() {
        adViewFactory.getAdHolder().removeAllViews()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The tracking URL stays null until a recommendation config has been set or
                // restored.
                impressionReporter.reportVisibleItems(recommendationConfig?.trackingUrl)
            }
        }
    }

    private val scrollOnChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // When the flag turns true, the item at landeRixPosition is placed 80 pixels below the
            // top edge of the list.
            if (viewModel.landeRixVisible.get() == true) {
                layoutManager?.scrollToPositionWithOffset(viewModel.landeRixPosition(), 80)
            }
        }
    }

    private val recommendationCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // A null config is ignored, so clearing the field leaves the last bound recommendation
            // in place.
            val config = viewModel.recommendationConfig.get() as RecommendationConfig?
            if (config != null) {
                bindRecommendation(config)
            }
        }
    }

    /**
     * Only insertions are handled. Other list changes are deliberately empty.
     */
    private val listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<BaseModel>>() {

        override fun onChanged(sender: ObservableArrayList<BaseModel>?) {
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<BaseModel>?, positionStart: Int, itemCount: Int) {
        }

        override fun onItemRangeInserted(list: ObservableArrayList<BaseModel>?, positionStart: Int, insertedCount: Int) {
            // scroll to the position remembered before the reload
            if (targetPosition >= 0) {
                layoutManager?.scrollToPositionWithOffset(targetPosition, 0)
            }
            // the remembered position is only used once
            targetPosition = Int.noId()
            // The reporter receives the whole list, not just the inserted range. A null list
            // becomes empty.
            impressionReporter.setItems(list ?: emptyList())
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<BaseModel>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<BaseModel>?, positionStart: Int, itemCount: Int) {
        }
    }

    companion object {

        /**
         * A single Intent kept in the companion. shareArticle calls putExtra on this same instance
         * each time, overwriting the text and subject.
         */
        private val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        fun newInstance(link: Link, startSource: LaunchSource): ArticleFragment = ArticleFragment().apply {
            // These keys match the ones onCreate reads.
            arguments = bundleOf("_article_key_link" to link, "_article_key_start_source" to startSource)
        }
    }

    /**
     * Set by bindRecommendation, rebuilt from saved state in onCreate, rebound in onResume and
     * saved as three strings in onSaveInstanceState.
     */
    private var recommendationConfig: RecommendationConfig? = null

    /**
     * Set by onViewClicked and consumed once in onItemRangeInserted. Int.noId() means no pending
     * scroll.
     */
    private var targetPosition = Int.noId()
    /**
     * True only from onPause until the end of the next onResume, so the first resume never
     * triggers viewModel.load().
     */
    private var needsReload = false

    private var link: Link = Link.EMPTY
    private var startSource: LaunchSource = LaunchSource.LAUNCHER

    override val containerView: View?
        get() = binding.container

    /**
     * The id of the video that was playing when the fragment last paused. Int.noId() means none.
     */
    private var runningVideoId = Int.noId()
    /**
     * Only read from saved state. The saved value comes from the controller's isDialogShowing.
     */
    private var inFullscreen = false

    private var privacyManagerDialog: ContentDialog? = null

    /**
     * Created in onCreateContentView and set back to null in onDestroyView, as are the fields
     * below.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var videoPlayerController: FullscreenController? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var articleAdapter: ArticleActions? = null
    private var adapter: ArticleAdapter? = null

    override fun onDismissed() {
        // The state is reset before onRefresh, so the refresh does not start from whatever state
        // the consent flow left behind.
        viewModel.setState(LoadState.LOADED) // To reset loading state
        onRefresh()
    }

    fun onConsentDismissed(scopeProvider: Bundle?) {
        // do nothing
    }

    override fun onConsentError(message: String) {
        // Ends the LOADING state that showConsentForm or onViewClicked set before reporting the
        // error.
        viewModel.setState(LoadState.LOADED)
        val context = requireContext()
        cmpErrorHandler.createError(context, message)
    }

    override fun onConsentUIReady(ui: Any?) {
        Logger.debug("onConsentUIReady")
        // Only a View can be shown. Any earlier dialog is dismissed before it is replaced, so at
        // most one dialog is referenced.
        if (ui is View) {
            viewModel.setState(LoadState.LOADED)
            privacyManagerDialog?.dismiss()
            privacyManagerDialog = ContentDialog.Builder(requireContext(), ui, true).build()
            privacyManagerDialog?.show()
        }
    }

    override fun onConsentUIFinished(data: Any?) {
        Logger.debug("onConsentUIFinished")
        privacyManagerDialog?.dismiss()
    }

    private fun shouldAutoPlay(): Boolean {
        // Example: runningVideoId 42 while in portrait and not fullscreen gives false. The same id
        // in landscape gives the value of autoPlayEnabled().peek(). requireView is reached only
        // when an id is set.
        val videoStoppedById = runningVideoId != Int.noId()
        return if (videoStoppedById) {
            (inFullscreen || requireView().isLandscape) && autoPlayEnabled().peek()
        } else {
            false
        }
    }

    private fun showConsentForm() {
        // LOADING lasts until the consent UI arrives in onConsentUIReady or an error arrives in
        // onConsentError. Both set LOADED again.
        viewModel.setState(LoadState.LOADING)
        consentManager.showConsentDialog(activity, this)
    }

    override fun getTrackingData(): StartTarget {
        // Uses the base tracking data until the view model has a model.
        return if (viewModel.model != null) {
            ContentStart(viewModel.model as Article, link)
        } else {
            super.getTrackingData()
        }
    }

    private fun shareArticle() {
        val article = viewModel.model as Article?
        if (article != null) {
            // The share URL is the text that gets shared. Nothing is shared when it is null.
            val link = article.shareUrl
            if (link != null) {
                // putExtra returns the same intent, so both extras end up on the shared
                // shareIntent.
                val intent = shareIntent.putExtra(Intent.EXTRA_TEXT, link).putExtra(Intent.EXTRA_SUBJECT, getString(R.string.article_share_with_subject))
                startActivity(Intent.createChooser(intent, resources.getText(R.string.share_article)))
            }
        }
    }

    /**
     * With no saved state, the id is noId and fullscreen is false, so shouldAutoPlay returns
     * false. If the controller is still null, the dialog call does nothing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        runningVideoId = savedInstanceState?.getInt("key_running_video_id") ?: Int.noId()
        inFullscreen = savedInstanceState?.getBoolean("key_in_fullscreen") ?: false
        if (shouldAutoPlay()) {
            videoPlayerController?.showDialog()
        }
    }

    /**
     * Must set link and startSource before anything reads viewModel, because the lazy factory uses
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            link = bundle.getParcelable<Link>("_article_key_link") ?: Link.EMPTY
            // The as? cast falls back to LAUNCHER for a missing value or one of another type.
            startSource = bundle.get("_article_key_start_source") as? LaunchSource ?: LaunchSource.LAUNCHER
        }

        val recommendationUrl = savedInstanceState?.getString("key_recommendation_url")
        val compliance = savedInstanceState?.getString("key_recommendation_compliance")
        val trackingUrl = savedInstanceState?.getString("key_recommendation_tracking_url")
        // The config is rebuilt only when all three values were saved.
        if (recommendationUrl != null && compliance != null && trackingUrl != null) {
            recommendationConfig = RecommendationConfig(recommendationUrl, compliance, trackingUrl)
        }

        // Enables onCreateOptionsMenu, which supplies the share action handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article_menu, menu)
    }

    /**
     * Drops every reference tied to the destroyed view so none outlive it. The empty requested URL
     * replaces the one set in onResume.
     */
    override fun onDestroyView() {
        privacyManagerDialog?.dismiss()
        adapter?.items?.clear()
        articleAdapter?.onCommentsClicked()
        videoPlayerController?.release()
        articleAdapter = null
        videoPlayerController = null
        adapter = null
        privacyManagerDialog = null
        layoutManager = null
        swipeRefreshLayout = null
        crashlyticsLogger.setRequestedUrl(String.empty())
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.share_action) {
            shareArticle()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // The first session with active playback is looked up before playback in the list is
        // paused. Its video id is kept for saving and for scrollToRunningVideo.
        runningVideoId = Int.noId()
        val activeSession = viewModel.disposable.getAllSessions().find { it.isPlaybackActive() }
        if (activeSession != null) {
            runningVideoId = activeSession.video.id()
        }
        binding.articleList.pausePlayback()
        swipeRefreshLayout?.isEnabled = false

        // Removing the callbacks stops view model changes from touching the list while paused.
        // onResume adds them back.
        viewModel.recommendationConfig.removeOnPropertyChangedCallback(recommendationCallback)
        viewModel.landeRixVisible.removeOnPropertyChangedCallback(scrollOnChangeCallback)
        viewModel.items.removeOnListChangedCallback(listChangedCallback)
        needsReload = true
        viewModel.stateField.removeOnPropertyChangedCallback(refreshingCallback)

        super.onPause()
    }

    override fun onRefresh() {
        // Clearing the pool and reattaching the adapter means no recycled holder is reused after
        // the reload.
        binding.articleList.recycledViewPool.clear()
        // reattach the adapter so all bound views are created anew
        binding.adapter = null
        binding.adapter = adapter
        viewModel.refreshArticle()
    }

    override fun onResume() {
        super.onResume()

        // Rebinds a config restored in onCreate or kept from before the pause.
        recommendationConfig?.let { recommendationManager ->
            bindRecommendation(recommendationManager)
        }

        viewModel.stateField.addOnPropertyChangedCallback(refreshingCallback)
        viewModel.landeRixVisible.addOnPropertyChangedCallback(scrollOnChangeCallback)
        viewModel.items.addOnListChangedCallback(listChangedCallback)
        viewModel.recommendationConfig.addOnPropertyChangedCallback(recommendationCallback)
        // Reloads only when returning from a pause while the overlay flag is true.
        if (needsReload && viewModel.overlayVisible.get() == true) {
            viewModel.load()
        }
        crashlyticsLogger.setContentId(link.id)
        crashlyticsLogger.setRequestedUrl(link.url)

        // A hidden fragment leaves the title unchanged and keeps swipe-to-refresh disabled, as
        // onPause left it.
        if (isVisible) {
            activity?.setTitle("")
            swipeRefreshLayout?.isEnabled = true
        }

        needsReload = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("key_running_video_id", runningVideoId)
        outState.putParcelable("_article_key_link", link)
        // The layout manager is null after onDestroyView, so a null state may be stored.
        outState.putParcelable("key_layout_manager_state", layoutManager?.onSaveInstanceState())
        outState.putBoolean("key_in_fullscreen", videoPlayerController?.isDialogShowing ?: false)
        outState.putBoolean("key_open_privacy_manager", privacyManagerDialog?.isShowing ?: false)
        // When there is no config, all three strings are null and onCreate skips rebuilding it.
        outState.putString("key_recommendation_url", recommendationConfig?.url)
        outState.putString("key_recommendation_compliance", recommendationConfig?.compliance)
        outState.putString("key_recommendation_tracking_url", recommendationConfig?.trackingUrl)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Both values are read before super, which restores the view hierarchy.
        val openConsentDialog = savedInstanceState?.getBoolean("key_open_privacy_manager") ?: false
        val layoutManagerState = savedInstanceState?.getParcelable<Parcelable>("key_layout_manager_state")
        super.onViewStateRestored(savedInstanceState)
        // Restores the scroll position first. A running video found afterwards scrolls the list
        // again and wins over it.
        layoutManager?.onRestoreInstanceState(layoutManagerState)
        if (openConsentDialog) {
            showConsentForm()
        }
        if (runningVideoId.isValidId()) {
            scrollToRunningVideo()
        }
    }

    /**
     * Returns the index of the first item whose video id equals runningVideoId, or noId when
     * nothing matches or there is no adapter. SolbeRix items compare their content's id,
     * ContentItem items compare their own id, and Element items compare the id of their first
     * content only when the content is non-empty. Example: with items [Element with empty content,
     * ContentItem id 7] and runningVideoId 7, the result is 1.
     */
    private fun findRunningVideoPosition(): Int {
        val runningIndex = Int.noId()

        adapter?.items?.forEachIndexed { index, item ->
            if (item is SolbeRix) {
                if (item.content().id() == runningVideoId) {
                    return index
                }
            } else if (item is ContentItem) {
                if (item.id() == runningVideoId) {
                    return index
                }
            } else if (item is Element) {
                if (item.content().isNotEmpty() && item.content().first().id() == runningVideoId) {
                    return index
                }
            }
        }
        return runningIndex
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?) {
        setBinding(FragmentArticleBinding.inflate(inflater, container, false))

        // Hands screen actions to the callback as lambdas, so the callback can trigger refresh,
        // consent, share, click handling and the LandeRix refresh without holding the fragment.
        val callback = ArticleClickCallbackImpl(
            permissionHandler,
            linkManager,
            viewModel,
            scopeProvider,
            trackingManager,
            { onRefresh() },
            { showConsentForm() },
            { shareArticle() },
            { onViewClicked(it) },
            { viewModel.refreshLandeRix() }
        )
        articleAdapter = callback
        adapter = ArticleAdapter(callback, listOf(articleViewFactory, liveMessageViewFactory, adViewFactory))

        layoutManager = LinearLayoutManager(activity)

        videoPlayerController = FullscreenController(requireContext(), binding.articleList)
        // The first executePendingBindings applies stage, layoutManager and adapter. The second
        // applies dataSource and viewModel, which are set only after that.
        binding.apply {
            stage = videoPlayerController
            layoutManager = this@ArticleFragment.layoutManager
            adapter = this@ArticleFragment.adapter

            executePendingBindings()

            dataSource = callback
            viewModel = this@ArticleFragment.viewModel

            executePendingBindings()
        }
        // This is the LinearLayoutManager assigned through the binding just above.
        impressionReporter.setLayoutManager(binding.articleList.layoutManager as LinearLayoutManager)

        binding.articleList.addOnScrollListener(scrollListener)
        swipeRefreshLayout = binding.refreshLayout
        swipeRefreshLayout?.apply {
            setOnRefreshListener(this@ArticleFragment)
            // All four spinner colors are the same brand color.
            setColorSchemeResources(R.color.brand_color, R.color.brand_color, R.color.brand_color, R.color.brand_color)
            isEnabled = true
        }
    }

    /**
     * Walks up the parents until the direct parent is articleList and returns that child's layout
     * position, or noId if the list is never reached. Example: for a button inside an item layout,
     * the recursion moves to the item layout and returns the item's position.
     */
    private fun findChildPosition(view: View): Int {
        return when (val parent = view.parent) {
            binding.articleList -> binding.articleList.getChildLayoutPosition(view)
            is View -> findChildPosition(view.parent as View)
            else -> Int.noId()
        }
    }

    private fun bindRecommendation(config: RecommendationConfig) {
        // Uses the activity's item view when the activity implements RecommendationCallback and
        // returns one. Otherwise a new ImpressionTracker is built. The config is stored only after
        // the payload is set.
        val recommendationItem = (activity as? RecommendationCallback)?.createItemView(config.url)
        adViewFactory.setRecommendationsPayload((recommendationItem
            ?: createTracker(config, binding.articleList)))
        recommendationConfig = config
    }

    private fun createTracker(config: RecommendationConfig, recyclerView: RecyclerView): ImpressionTracker {
        return ImpressionTracker(config, recyclerView).also { tracker ->
            (activity as? RecommendationCallback)?.bindItem(config.url, tracker)
            // The listener removes itself on the first layout pass, so each tracker dispatches one
            // tracking event. It uses the config current at that moment, not the one it was
            // created with.
            tracker.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    tracker.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    recommendationConfig?.let { current ->
                        trackingManager.dispatchEvent(ActionEvent(current.trackingUrl))
                    }
                }
            })
        }
    }

    private fun scrollToRunningVideo() {
        val position = findRunningVideoPosition()
        // When the video is found, its session is marked to resume after initialization, so
        // playback continues at the restored position.
        if (position != Int.noId()) {
            binding.articleList.scrollToPosition(position)
            viewModel.disposable.getSession(runningVideoId)?.state = VideoSession.SessionState.RESUME_AFTER_INIT
        }
    }

    private fun onViewClicked(view: View) {
        val currentPosition = findChildPosition(view)
        // The position is kept until the next item insertion. The LOADING state lasts until a
        // consent callback sets LOADED again.
        targetPosition = currentPosition
        viewModel.setState(LoadState.LOADING)
        consentManager.loadConsents(activity, this)
    }
}
