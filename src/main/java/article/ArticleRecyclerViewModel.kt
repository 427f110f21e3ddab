/*
 * Drives an article screen as a list view model. It loads the user, a breaking-news item and the
 * article (by the id held in saved state) in parallel, then fills the item list with banner slots
 * and dispatches a tracking event. A permission check decides whether the overlay shows; since a
 * visible overlay suppresses banners, that check runs before setupArticle. A failed article load
 * is retried once through onError before a failure state is set. The live-message block can be
 * refetched in place behind a placeholder, and the nested Factory builds instances from the
 * arguments written by createArguments.
 */
package article

import app.access.PermissionChecker
import app.access.PermissionState
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import advertising.VastMediaFile
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.Article
import app.article.ArticleListAdapter
import app.auth.FormState
import app.content2.Subscribable
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager
import events.AdsAllowedEvent
import app.util3.failureReasonFor
import app.util3.noId
import launch.LaunchSource
import link2.LinkTypes
import app.content4.ArticlePage as LiveMessages
import app.content4.PlaceholderModel
import logging.Logger
import de.callemex.android.data.lean.model.BaseModel
import advertising.AdvertisingMarker as MarkerModel
import app.epaper.model.ContentStart
import recommendation.RecommendationConfig
import recommendation.RecommendationConfigFactory
import repository.ContentRepository
import app.player.session.SessionRegistry
import app.stage2.AnnouncementItem
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.util2.await3
import viewmodel.LoadState
import viewmodel.ViewModelCreator
import java.net.UnknownHostException
import kotlinx.coroutines.launch

class ArticleRecyclerViewModel private constructor(
    private val netUtils: ConnectivityChecker,
    val contentRepository: ContentRepository,
    private val permissionHandler: PermissionChecker,
    private val trackingManager: TrackingManager,
    val isTablet: Boolean,
    val getUserUseCase: suspend () -> ResultWrapper<FormState>,
    val appNexusContentUrl: String,
    val savedStateHandle: SavedStateHandle,
    val getBreakingNewsUseCase: suspend () -> ResultWrapper<AnnouncementItem>,
    val adPublisherId: Int,
    private val recommendationConfigFactory: RecommendationConfigFactory,
) : ArticleListAdapter(netUtils) {
    /**
     * Set once the first load has failed. It is passed to contentRepository.byId on the retry, and
     * onError reads it to choose between retrying and giving up. loadData and load reset it.
     */
    private var hasRetried = false

    /**
     * A single reused instance that holds the live-message position while refreshLandeRix fetches.
     */
    private val placeholderModel = PlaceholderModel()
    /**
     * Read from the key that createArguments writes; Int.noId() is used when the argument is
     * absent.
     */
    private val articleVmId: Int = savedStateHandle["article_vm_id"] ?: Int.noId()
    /**
     * Falls back to LAUNCHER when no source was passed. It ends up in the ContentStart tracking
     * event.
     */
    private val startSource: LaunchSource = savedStateHandle["start_source"] ?: LaunchSource.LAUNCHER

    /**
     * Set by checkOverlay. While true, insertAdSlots adds no banners and setupArticle also
     * dispatches AdsAllowedEvent.
     */
    val overlayVisible = ObservableField(false)
    val landeRixVisible = ObservableField(false)
    /**
     * Filled in loadArticle only when the article's first VastMediaFile has both a url and an
     * enabled flag. Otherwise any earlier value is kept, and its label becomes the tracking widget
     * id.
     */
    val recommendationConfig = ObservableField<RecommendationConfig>()

    private var user: FormState? = null
    /**
     * Assigned only in setupArticle, so it must not be read before an article has loaded.
     */
    private lateinit var trackingEvent: ContentStart
    /**
     * Released on refreshArticle and in onCleared.
     */
    val disposable = SessionRegistry()

    /**
     * Guards refreshLandeRix against overlapping fetches. It is cleared on both success and
     * failure.
     */
    private var refreshingLandeRix = false

    /**
     * Inserts one AdBannerModel at itemPosition, shifting later items down by one. The position
     * may equal items.size, which appends.
     */
    private fun addAdSlot(
        itemPosition: Int,
        format: AdFormat,
        adLevel: String,
        loggedin: Boolean,
        contentUrl: String,
        keywords: String,
        adPublisherId: Int,
    ) {

        val baseModel = items.getOrNull(itemPosition)
        val previousBaseModel = items.getOrNull(itemPosition - 1)

        // Returns without adding when the item at the position, or the one just before it, passes
        // isAdSlot. Either would put the banner on or directly after such an item.
        val invalidCurrentPosition = isAdSlot(baseModel)
        val invalidPreviousPosition = isAdSlot(previousBaseModel)

        val notSafeToAdd = invalidCurrentPosition || invalidPreviousPosition
        if (notSafeToAdd) return

        val adModel = AdBannerModel(format, adLevel, loggedin, contentUrl, keywords, itemPosition, adPublisherId)
        items.add(itemPosition, adModel)
    }

    /**
     * False when the model is missing, is not an Article, or has ads disabled.
     */
    fun hasArticleAdsAllowed(): Boolean = (model as? Article)?.isAdsEnabled() ?: false

    /**
     * True only for VastMediaFile items. addAdSlot uses it to decide whether a position is
     * blocked.
     */
    fun isAdSlot(baseModel: BaseModel?): Boolean = baseModel is VastMediaFile

    private fun insertAdSlots() {
        // Any one of these conditions cancels all insertion: ads disabled, an empty list, a
        // visible overlay, or no connection. The empty check also keeps the insert at index 1 in
        // range.
        if (!hasArticleAdsAllowed() || items.isEmpty() || overlayVisible.get() == true || !netUtils.isOnline()) return

        // Without a loaded user, the banners are marked as logged out. Missing article fields fall
        // back to empty strings or appNexusContentUrl.
        val loggedin = user?.isEmailValid ?: false
        val article = model as? Article
        val keywords = article?.keywordText ?: ""
        val contentUrl = article?.shareUrl ?: appNexusContentUrl
        val adLevel = article?.getAdLevel() ?: ""

        val format = if (isTablet) AdFormat.SUPERBANNER else AdFormat.BANNER

        // When the first item reports valid, the top banner goes after it; otherwise it becomes
        // item 0.
        if (firstItem()?.isValid() == true) {
            addAdSlot(1, format, adLevel, loggedin, contentUrl, keywords, adPublisherId)
        } else {
            addAdSlot(0, format, adLevel, loggedin, contentUrl, keywords, adPublisherId)
        }

        val markerFormat = if (isTablet) AdFormat.BILLBOARD else AdFormat.MREC

        // Looked up after the top banner is inserted, so the index already includes that shift.
        // Example: [header, text, marker] becomes [header, ad, text, marker]; the marker is then
        // at 3 and its banner goes in at 4.
        val markerIndex = items.indexOfFirst { it is MarkerModel }
        if (markerIndex > -1) {
            val afterMarkerIndex = markerIndex + 1
            addAdSlot(afterMarkerIndex, markerFormat, adLevel, loggedin, contentUrl, keywords, adPublisherId)
        }

        val videoIndex = items.indexOfLast { it is VastMediaFile }
        if (videoIndex > -1) {
            val afterVideoIndex = videoIndex + 1
            val videoFormat = if (isTablet) AdFormat.BILLBOARD_BTF else AdFormat.MREC_BTF
            addAdSlot(afterVideoIndex, videoFormat, adLevel, loggedin, contentUrl, keywords, adPublisherId)
        }
    }

    private fun refreshAdSlots() {
        insertAdSlots()
    }

    private suspend fun checkOverlay(subscribable: Subscribable) {
        val link = Link(
            id = subscribable.id(),
            linkType = LinkTypes.articleType,
            subscription = subscribable.getSubscription(),
        )
        // The overlay is shown for OUTLINE or DENIED, and hidden for any other permission state.
        overlayVisible.set(permissionHandler.checkLink(link) in listOf(PermissionState.OUTLINE, PermissionState.DENIED))
    }

    private fun setupArticle(article: Article) {
        setModel(article)
        refreshAdSlots()
        val recommendationWidgetId = recommendationConfig.get()?.label
        // An empty item list after setModel counts as a failure. failureReasonFor picks the
        // failure state from the connectivity checker.
        setState(if (items.isEmpty()) failureReasonFor(netUtils) else LoadState.LOADED)
        trackingEvent = ContentStart(article, link = Link(subscription = article.getSubscription()), appStartSource = startSource, recommendationWidgetId = recommendationWidgetId)
        Logger.info("Track pushes: Article View Model from start source $startSource")
        trackingManager.dispatchEvent(trackingEvent)
        if (overlayVisible.get() == true) trackingManager.dispatchEvent(AdsAllowedEvent())
        notifyChange()
    }

    fun loadArticle() {
        // The job is stored so that onError can cancel it before retrying.
        job = viewModelScope.launch {
            // All three calls run through await3. A failed user or breaking-news call does not
            // stop the article from loading.
            val (userResult, breakingResult, articleResult) =
                await3({ getUserUseCase.invoke() }, { getBreakingNewsUseCase.invoke() }, { contentRepository.byId(articleVmId, hasRetried) })

            // Failures reset user and liveUpdate to null, so values from an earlier load do not
            // survive a reload.
            if (userResult is Success) user = userResult.value
            if (userResult is Failure) user = null
            if (breakingResult is Success) liveUpdate = breakingResult.value
            if (breakingResult is Failure) liveUpdate = null

            if (articleResult is Success) {
                val article = articleResult.value as Article
                val vastMediaFile = article.content().filterIsInstance<VastMediaFile>().firstOrNull()

                val url = vastMediaFile?.url
                val isEnabled = vastMediaFile?.isEnabled()
                if (url != null && isEnabled != null) {
                    recommendationConfig.set(recommendationConfigFactory.create(url, isEnabled))
                }
                // Must come before setupArticle, because insertAdSlots there reads overlayVisible.
                checkOverlay(article)
                setupArticle(article)
            }
            if (articleResult is Failure) onError(articleResult.error)
        }
    }

    fun refreshArticle() {
        // A second refresh while one is running is ignored. The state returns to REFRESHING only
        // through this method.
        if (stateField.get() == LoadState.REFRESHING) {
            Logger.info("Article already refreshing")
            return
        }
        // Releases sessions tied to the current content before load clears the model and fetches
        // again.
        disposable.releaseAll()
        setState(LoadState.REFRESHING)
        load()
    }

    fun refreshLandeRix() {
        if (refreshingLandeRix) return
        job = viewModelScope.launch {
            refreshingLandeRix = true
            landeRixVisible.set(false)
            // Remembers where the live messages began; the placeholder and the new messages both
            // go at that index.
            liveInsertPosition = items.indexOf(liveMessageItems[0])
            items.removeAll(liveMessageItems)
            // The placeholder holds the live-message position during the fetch. On failure it
            // stays and landeRixVisible stays false.
            items.add(liveInsertPosition, placeholderModel)
            val result = contentRepository.byId(liveMessageId, false)
            if (result is Success) {
                // Removes the placeholder before insertLandeRix adds the fresh messages at the
                // same index.
                items.removeAt(liveInsertPosition)
                insertLandeRix(result.value as LiveMessages, items)
                refreshingLandeRix = false
                landeRixVisible.set(true)
            }
            if (result is Failure) {
                refreshingLandeRix = false
                onError(result.error)
            }
        }
    }

    /**
     * Fetches only when no model is held, so an existing article is reused instead of reloaded.
     */
    override fun loadData() {
        hasRetried = false
        if (!hasModel()) loadArticle()
    }

    /**
     * A forced reload: it drops the current model and notifies observers before fetching.
     */
    override fun load() {
        clearModel()
        hasRetried = false
        notifyChange()
        loadArticle()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.releaseAll()
    }

    override fun onError(error: Any) {
        // Stops the running load job. Example: the first failure sets LOADING and retries with
        // hasRetried true; a second failure sets the failure state and logs by error type.
        job?.cancel()
        if (hasRetried) {
            setState(failureReasonFor(netUtils))
            notifyChange()

            when (error) {
                is UnknownHostException -> Logger.warning("Device has no Internet connection")
                is Throwable -> Logger.error(error, "Failed to load Article")
                else -> Logger.warning("Wrong content type. Expected Article found ${error.javaClass.name}")
            }
        } else {
            setState(LoadState.LOADING)
            notifyChange()
            hasRetried = true
            loadArticle()
        }
    }

    class Factory(
        private val netUtils: ConnectivityChecker,
        private val contentRepository: ContentRepository,
        private val permissionHandler: PermissionChecker,
        private val trackingManager: TrackingManager,
        private val getUserUseCase: suspend () -> ResultWrapper<FormState>,
        private val isTablet: Boolean,
        private val adPublisherId: Int,
        private val appNexusContentUrl: String,
        private val getBreakingNewsUseCase: suspend () -> ResultWrapper<AnnouncementItem>,
        private val recommendationConfigFactory: RecommendationConfigFactory,
    ) : ViewModelCreator<ArticleRecyclerViewModel> {

        /**
         * The bundle argument is not used; article id and start source come from savedStateHandle.
         * Arguments follow the constructor's order, which places isTablet before getUserUseCase,
         * unlike the Factory's own order.
         */
        override fun create(savedStateHandle: SavedStateHandle, bundle: Bundle?): ArticleRecyclerViewModel =
            ArticleRecyclerViewModel(
                netUtils,
                contentRepository,
                permissionHandler,
                trackingManager,
                isTablet,
                getUserUseCase,
                appNexusContentUrl,
                savedStateHandle,
                getBreakingNewsUseCase,
                adPublisherId,
                recommendationConfigFactory,
            )
    }

    companion object {
        /**
         * The keys written here must match the ones read into articleVmId and startSource.
         */
        fun createArguments(articleId: Int, appStartSource: LaunchSource) = bundleOf("article_vm_id" to articleId, "start_source" to appStartSource)
    }
}
