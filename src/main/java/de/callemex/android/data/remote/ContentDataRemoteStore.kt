/*
 * Loads remote content for the app: navigation, stages, articles, content items, DaltaTix
 * competitions, breaking news, the menu and the privacy article. Most loaders first get the api
 * information object from ApiInfoRepository, then use one of its fields as the URL or id of a
 * second request through NetworkManager. The Rx methods wrap blocking fetch calls in fromCallable,
 * so no request starts until something subscribes. The suspend methods return ResultWrapper, wrap
 * failures in their own exceptions and log them through Logger.errorConsumer. The menu falls back
 * to defaultWidgetEntity.
 */
package de.callemex.android.data.remote

import app.article2.ArticleContent
import apiinfo.ApiInfoRepository
import app.article.Article
import com.google.gson.reflect.TypeToken
import app.content2.Subscribable
import de.callemex.android.core.exception.BreakingNewsException
import de.callemex.android.core.exception.PrivacyRequestException
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.link.Link
import app.dispatch.DispatcherProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.withContext
import logging.Logger
import menu.MenuData
import menudata.MenuDataEntity
import network2.noCache as NO_CACHE_NO_STORE
import network2.NetworkManager
import selector.ChannelList
import app.daltatix.DaltaTixData
import app.stage2.AnnouncementItem
import app.stage2.Stage
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.widget.AppWidgetEntity

/**
 * apiUrl is placed directly before "servlet/json/android/", so it must end with a slash.
 */
class ContentDataRemoteStore constructor(
    private val apiUrl: String,
    private val networkManager: NetworkManager,
    private val apiInfoRepository: ApiInfoRepository,
    private val dispatcherProvider: DispatcherProvider,
    private var netUtils: ConnectivityChecker
) {

    /**
     * Load navigation entity
     */
    private fun fetchNavigation(apiInformation: ArticleContent): Flowable<NavigationEntity> =
        Flowable.fromCallable {
            // The api information's description field serves as the navigation URL, and null
            // becomes an empty string.
            networkManager.fetch(
                apiInformation.description.orEmpty(),
                NavigationEntity::class.java
            ) as NavigationEntity
        }

    private suspend fun fetchArticleSuspend(url: String): ResultWrapper<Article> {
        return networkManager.fetchAsync(url, ArticleEntity::class.java)
    }

    /**
     * Load Article entity
     */
    private fun fetchArticle(url: String): Flowable<Article> = Flowable.fromCallable {
        networkManager.fetch(url, ArticleEntity::class.java) as Article
    }

    private fun loadContent(id: Int, useMemoryCache: Boolean): Subscribable =
        if (useMemoryCache)
            /**
             * For id 42 both branches request "${apiUrl}servlet/json/android/42"; only when
             * useMemoryCache is false does the request carry the noCache option.
             */
            networkManager.fetch("${apiUrl}servlet/json/android/$id", ContentEntity::class.java)
        else {
            networkManager.fetch("${apiUrl}servlet/json/android/$id", ContentEntity::class.java, NO_CACHE_NO_STORE)
        } as Subscribable

    fun fetchStage(link: Link): Flowable<StageEntity> = Flowable.fromCallable {
        networkManager.fetch(
            link.url, StageEntity::class.java,
            NO_CACHE_NO_STORE
        )
    }

    private suspend fun requestMenu(apiInformation: ArticleContent): ResultWrapper<NavigationEntity> {
        // The request runs on the main dispatcher, and the api information's id is passed as the
        // request target.
        return withContext(dispatcherProvider.main) {
            networkManager.fetchAsync(apiInformation.id, NavigationEntity::class.java)
        }
    }

    private fun fetchStageByUrl(url: String): Flowable<StageEntity> = Flowable.fromCallable {
        networkManager.fetch(
            url, StageEntity::class.java,
            NO_CACHE_NO_STORE
        )
    }

    fun fetchDaltaTix(url: String): Single<DaltaTixData> =
        Single.fromCallable {
            val competitionType = object :
                TypeToken<ArrayList<DaltaTixCompetitionEntity?>?>() {}.type
            val competitions = networkManager.fetchType<Any>(url, competitionType)
            DaltaTixDataEntity(url, competitions as ArrayList<DaltaTixCompetitionEntity>)
        }

    /**
     * With LATEST, only the newest api information waits while downstream is busy; each emission
     * starts a stage request for its teaserText.
     */
    fun fetchTickerStage(): Flowable<Stage> =
        apiInfoRepository.getApiInformation(true).toFlowable(BackpressureStrategy.LATEST)
            .flatMap { fetchStageByUrl(it.teaserText.orEmpty()) }

    fun fetchAppWidget(): Flowable<ChannelList> =
        apiInfoRepository.getApiInformation(true).toFlowable(BackpressureStrategy.LATEST)
            .flatMap {
                fetchNavigation(it)
            }.map {
                // The navigation is wrapped so it can be returned as a ChannelList.
                AppWidgetEntity(it)
            }

    suspend fun breakingNews(): ResultWrapper<AnnouncementItem?> {
        // The default failure remains only if the response is neither Success nor Failure.
        var result: ResultWrapper<AnnouncementItem?> = Failure(BreakingNewsException())

        // Passes true when the device is offline.
        val response = apiInfoRepository.fetchApiInformation(!netUtils.isOnline())

        if (response is Success) {
            result = Success(response.value.advert)
        }
        if (response is Failure) {
            result = Failure(BreakingNewsException(cause = response.error.cause))
        }
        if (result is Failure) {
            // Logs the underlying cause if there is one, otherwise the BreakingNewsException
            // itself.
            Logger.errorConsumer.d(
                TimberErrorException.OfflineErrorBuilder()
                    .addCodeOffset11()
                    .setLogMessage(result.error.message)
                    .setThrowable(result.error.cause ?: result.error)
                    .build()
            )
        }
        return result
    }

    fun fetchContent(id: Int, useMemoryCache: Boolean = true): Flowable<Subscribable> =
        Flowable.fromCallable {
            loadContent(id, useMemoryCache)
        }

    fun fetchHeadlines(): Flowable<Stage> =
        apiInfoRepository.getApiInformation(true).toFlowable(BackpressureStrategy.LATEST)
            .flatMap { fetchStageByUrl(it.videoUrl.orEmpty()) }

    fun fetchImprint(): Flowable<Article> =
        apiInfoRepository.getApiInformation(true).toFlowable(BackpressureStrategy.LATEST)
            .flatMap { fetchArticle(it.date.orEmpty()) }

    suspend fun menu(): MenuData {
        val response = apiInfoRepository.fetchApiInformation(true)
        if (response is Failure) {
            // If the api information fails, no menu request is made.
            return defaultWidgetEntity
        }
        // This cast assumes every response that is not a Failure is a Success.
        val apiInformation = (response as Success).value

        val menuResponse = requestMenu(apiInformation)
        // return menu if successful, empty otherwise
        return if (menuResponse is Success) {
            MenuDataEntity(menuResponse.value)
        } else defaultWidgetEntity
    }

    private fun reportError(failure: Failure) {
        Logger.errorConsumer.d(
            TimberErrorException.NetworkErrorBuilder()
                .addCodeOffset11()
                .setLogMessage(failure.error.message)
                .setThrowable(failure.error)
                .build()
        )
    }

    suspend fun privacy(): ResultWrapper<Article> {
        var result: ResultWrapper<Article> = Failure(PrivacyRequestException())
        val response = apiInfoRepository.fetchApiInformation(true)
        if (response is Success) {
            // The title field serves as the privacy article URL.
            val article = fetchArticleSuspend(response.value.title.orEmpty())
            result = if (article is Success) {
                Success(article.value)
            } else {
                // Only the cause of the article failure is kept, inside a new
                // PrivacyRequestException.
                Failure(
                    PrivacyRequestException(
                        cause = (article as Failure).error.cause
                    )
                )
            }
        }
        if (response is Failure) {
            result = Failure(PrivacyRequestException(cause = response.error.cause))
        }
        if (result is Failure) {
            // Unlike breakingNews, the whole exception is logged as the throwable, not its cause.
            reportError(result)
        }
        return result
    }

    companion object
}
