/*
 * Loads an article by the id passed in saved state and hands its contents to the ItemizedViewModel
 * item handling. It then indexes the video teasers among the resulting items by video id and
 * publishes sharing data built from the article's meta data. Loading starts in init. An id equal
 * to the emptyStringForNoId value fails at once with InvalidViewModelConfiguration instead of
 * calling the repository.
 */
package de.callemex.android.core.viewModel

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.ArticleData
import app.article.ArticleRepository
import app.dispatch.DispatcherProvider
import app.feedback.DialogState
import app.feedback.SnackbarState
import app.sharing.ArticleSharingData
import app.sharing.SharingDataHolder
import app.teaser.UiModel
import app.teaser.VideoTeaserUi
import app.util2.ConnectivityChecker
import app.util3.emptyStringForNoId
import de.callemex.android.core.exception.InvalidViewModelConfiguration
import kotlinx.coroutines.launch
import navigation.NavigationHolder
import navigation.NavigationManager
import viewmodel.ItemizedViewModel

@Stable
class ArticleViewModel(
        netUtils: ConnectivityChecker,
        savedStateHandle: SavedStateHandle,
        navigationManager: NavigationManager,
        dialogManager: DialogState,
        snackbarManager: SnackbarState,
        private val sharingManager: SharingDataHolder,
        private val articleRepository: ArticleRepository,
        private val dispatchers: DispatcherProvider,
        private val linkNavigator: NavigationHolder,
) : ItemizedViewModel<UiModel>(netUtils, navigationManager, dialogManager,
        snackbarManager) {

    private val articleId = savedStateHandle.get<String>(KEY_ARTICLE_ID) ?: String.emptyStringForNoId()
    val liveMessage = savedStateHandle.get<String>(KEY_LIVE_MESSAGE) ?: String.emptyStringForNoId()
    /**
     * Created only when an invalid id is actually reported, and then reused; its message includes
     * the offending id.
     */
    private val invalidConfiguration by lazy {
        InvalidViewModelConfiguration("ARTICLE id is not set properly. Id=$articleId")
    }

    private var contentById = mapOf<String, VideoTeaserUi>()

    init {
        load()
    }

    override fun load() {
        if (articleId == String.emptyStringForNoId()) {
            onLoadingFailed(invalidConfiguration)
        } else {
            onLoadingStarted()
            loadContent()
        }
    }

    /**
     * Launched on the provided main dispatcher; a result that is neither Success nor Failure
     * leaves the view model in the loading state that load() started.
     */
    private fun loadContent() = viewModelScope.launch(dispatchers.main) {
        val article = articleRepository.loadArticle(articleId)
        if (article is app.util2.Success) {
            onItemsLoaded(article.value.contents)
            // Built from the current state after onItemsLoaded has run, so the index only covers
            // what that state holds at this point; if two teasers share an id3, associateBy keeps
            // the last one.
            contentById = currentState.state.state
                    .filterIsInstance(VideoTeaserUi::class.java)
                    .associateBy { it.video.id3 }
            shareArticle(article.value)
        }
        if (article is app.util2.Failure) {
            onLoadingFailed(article.throwable)
        }
    }

    /**
     * Resets the shared data and sets it from the article's meta data, if that has a URL
     */
    private fun shareArticle(article: ArticleData) {
        // The reset comes first, so an article without a URL leaves behind no sharing data from an
        // earlier article.
        sharingManager.reset()
        val metaDatum = article.metaData
        metaDatum?.url?.let {
            sharingManager.setState(ArticleSharingData(metaDatum.title, it))
        }
    }

    companion object {
        const val KEY_ARTICLE_ID = "_key_article_id"
        const val KEY_LIVE_MESSAGE = "_key_live_message"
    }

}
