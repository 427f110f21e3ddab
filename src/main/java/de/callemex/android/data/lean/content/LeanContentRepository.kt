package de.callemex.android.data.lean.content

import app.article.Article
import app.content2.Subscribable
import app.dispatch.DispatcherProvider
import app.daltatix.DaltaTixData
import app.stage2.AnnouncementItem
import app.stage2.Stage
import app.util2.ResultWrapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import de.callemex.android.data.lean.model.ArticleEntity
import de.callemex.android.data.lean.model.HeadlineTickerEntity
import de.callemex.android.data.lean.model.MenuEntity
import de.callemex.android.data.lean.model.NewstickerEntity
import de.callemex.android.data.lean.model.StageEntity
import de.callemex.android.data.lean.model.VideoEntity
import domain.ArticleData
import domain.ConfigUrls
import domain.HeadlineTickerData
import domain.NewsTickerData
import domain.StageData
import domain.TeaserModel
import io.reactivex.Single
import io.reactivex.Observable
import kotlinx.coroutines.withContext
import logging.Logger
import navigation.MenuData
import network2.NetworkManager
import repository.ContentRepository
import selector.ChannelList

/**
 * Repository that looks up endpoint URLs through getConfigurationUseCase on every call, fetches
 * them with networkManager and maps the JSON body with mapper into the lean entity types.
 */
class LeanContentRepository(
        private val networkManager: NetworkManager,
        private val mapper: LeanObjectMapper,
        private val dispatcherProvider: DispatcherProvider,
        private val getConfigurationUseCase: suspend () -> ResultWrapper<ConfigUrls>
) : ContentRepository {
    override fun observeConfiguration(): Observable<Stage> {
        TODO("Not yet implemented")
    }

    override suspend fun headlineTicker(size: Long, page: Long?, firstElemDate: String?): ResultWrapper<out HeadlineTickerData> {
        // Configuration lookup, request and parsing all run in dispatcherProvider.main; the value
        // of the block is the method's result.
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out HeadlineTickerData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is ResultWrapper.Success) {
                val config = configResult.value
                response = try {
                    // size is always the first parameter, so later ones can start with "&".
                    // Example: size 20, page 2, no date gives "<url>?size=20&page=2".
                    // firstElemDate is appended as given.
                    var url = "${config.headlineTickerUrl()}?size=$size"
                    if (page != null) {
                        url += "&page=$page"
                    }
                    if (firstElemDate != null) {
                        url += "&firstElemDate=$firstElemDate"
                    }

                    val result = networkManager.fetchResponseAsync(url, null)
                    // A network Failure is returned unchanged; only a Success body is parsed.
                    when (result) {
                        is ResultWrapper.Success -> {
                            Logger.instance.log("Headline screen response body : ${result.value.body}")
                            // The parsed HeadlineTickerEntity is returned as the
                            // HeadlineTickerData result.
                            ResultWrapper.Success(mapper.readValue(result.value.body, HeadlineTickerEntity::class.java))
                        }
                        is ResultWrapper.Failure -> result
                    }

                } catch (e: Exception) {
                    // Any exception from building the URL, fetching or parsing becomes a Failure
                    // here, so this method does not throw for those steps.
                    ResultWrapper.Failure(e)
                }
            }
            // The configuration error is passed on with its own exception, so callers see why the
            // URLs were unavailable and not a request error.
            if (configResult is ResultWrapper.Failure) {
                response = ResultWrapper.Failure(configResult.exception)
            }
            // response stays null only when the configuration result is neither Success nor
            // Failure, so that case still ends in a Failure.
            response ?: ResultWrapper.Failure(Exception("Request NewsTicker Failed"))
        }
    }

    override suspend fun fetchSearchResult(): ResultWrapper<out Article> {
        TODO("Not yet implemented")
    }

    override suspend fun stage(stageId: String, excludeSectionIds: List<String>, useMemoryCache: Boolean): ResultWrapper<out StageData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out StageData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is ResultWrapper.Success) {
                val config = configResult.value
                response = try {
                    // Ids are joined as given, e.g. ["a", "b"] gives "?excludeSectionIds=a,b"; an
                    // empty list adds no query, so the URL ends at the stage id.
                    val query = (if (excludeSectionIds.isNotEmpty()) {
                        excludeSectionIds.joinToString(
                                separator = ",", prefix = "?excludeSectionIds=", transform = { it }
                        )
                    } else {
                        ""
                    })

                    // Example: stageUrl "…/stage", stageId "home", query "?excludeSectionIds=a"
                    // gives "…/stage/home?excludeSectionIds=a".
                    val result = networkManager.fetchResponseAsync("${config.stageUrl()}/$stageId$query", null)
                    when (result) {
                        is ResultWrapper.Success -> {
                            Logger.instance.log("Stage response body : ${result.value.body}")
                            ResultWrapper.Success(mapper.readValue(result.value.body, StageEntity::class.java))
                        }
                        is ResultWrapper.Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    ResultWrapper.Failure(e)
                }
            }
            if (configResult is ResultWrapper.Failure) {
                response = ResultWrapper.Failure(configResult.exception)
            }
            response ?: ResultWrapper.Failure(Exception("Request Stage Failed"))
        }
    }

    override suspend fun newsTicker(size: Long, page: Long?, firstElemDate: String?): ResultWrapper<out NewsTickerData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out NewsTickerData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is ResultWrapper.Success) {
                val config = configResult.value
                response = try {
                    // Same query layout as headlineTicker: size first, then the optional page and
                    // firstElemDate.
                    var url = "${config.newsTickerUrl()}?size=$size"
                    if (page != null) {
                        url += "&page=$page"
                    }
                    if (firstElemDate != null) {
                        url += "&firstElemDate=$firstElemDate"
                    }

                    val result = networkManager.fetchResponseAsync(url, null)
                    when (result) {
                        is ResultWrapper.Success -> {
                            Logger.instance.log("Newsticker response body : ${result.value.body}")
                            ResultWrapper.Success(mapper.readValue(result.value.body, NewstickerEntity::class.java))
                        }
                        is ResultWrapper.Failure -> result
                    }
                } catch (e: Exception) {
                    ResultWrapper.Failure(e)
                }
            }
            if (configResult is ResultWrapper.Failure) {
                response = ResultWrapper.Failure(configResult.exception)
            }
            response ?: ResultWrapper.Failure(Exception("Request NewsTicker Failed"))
        }
    }

    override fun observeFeed(): Observable<ChannelList> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchItem(id: Int, useMemoryCache: Boolean): ResultWrapper<out Subscribable> {
        TODO("Not yet implemented")
    }

    override suspend fun article(articleId: String, useMemoryCache: Boolean): ResultWrapper<out ArticleData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out ArticleData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is ResultWrapper.Success) {
                val config = configResult.value
                response = try {
                    // articleId is appended as the last path segment, e.g. "<articleUrl>/123".
                    val result = networkManager.fetchResponseAsync("${config.articleUrl()}/$articleId", null)
                    when (result) {
                        is ResultWrapper.Success -> {
                            Logger.instance.log("Article response body : ${result.value.body}")
                            ResultWrapper.Success(mapper.readValue(result.value.body, ArticleEntity::class.java))
                        }
                        is ResultWrapper.Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    ResultWrapper.Failure(e)
                }
            }
            if (configResult is ResultWrapper.Failure) {
                response = ResultWrapper.Failure(configResult.exception)
            }
            response ?: ResultWrapper.Failure(Exception("Request Article Failed"))
        }
    }

    /**
     * Not part of ContentRepository; a Success holds a MenuEntity typed as Any.
     */
    suspend fun menu(): ResultWrapper<Any> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<Any>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is ResultWrapper.Success) {
                val config = configResult.value
                response = try {
                    // The configured menu URL is requested as is, with no extra path or query.
                    val result = networkManager.fetchResponseAsync(config.menuUrl(), null)
                    when (result) {
                        is ResultWrapper.Success -> {
                            Logger.instance.log("Menu response body : ${result.value.body}")
                            ResultWrapper.Success(mapper.readValue(result.value.body, MenuEntity::class.java))
                        }
                        is ResultWrapper.Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    ResultWrapper.Failure(e)
                }
            }
            if (configResult is ResultWrapper.Failure) {
                response = ResultWrapper.Failure(configResult.exception)
            }
            response ?: ResultWrapper.Failure(Exception("Request Menu Failed"))
        }
    }

    override suspend fun getLegacyMenu(): MenuData {
        TODO("Replace by menu() after Lean Migration")
    }

    override suspend fun fetchNavigation(): ResultWrapper<out AnnouncementItem> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchSearchHistory(): ResultWrapper<out Article> {
        TODO("Not yet implemented")
    }

    override suspend fun video(videoId: String, useMemoryCache: Boolean): ResultWrapper<out TeaserModel> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out TeaserModel>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is ResultWrapper.Success) {
                val config = configResult.value
                response = try {
                    // videoId is appended as the last path segment; the parsed VideoEntity is
                    // returned as the TeaserModel.
                    val result = networkManager.fetchResponseAsync("${config.videoUrl()}/$videoId", null)
                    when (result) {
                        is ResultWrapper.Success -> {
                            Logger.instance.log("Video response body : ${result.value.body}")
                            ResultWrapper.Success(mapper.readValue(result.value.body, VideoEntity::class.java))
                        }
                        is ResultWrapper.Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    ResultWrapper.Failure(e)
                }
            }
            if (configResult is ResultWrapper.Failure) {
                response = ResultWrapper.Failure(configResult.exception)
            }
            response ?: ResultWrapper.Failure(Exception("Request Video Failed"))
        }
    }

    override fun observeItem(id: Int, useMemoryCache: Boolean): Observable<Subscribable> {
        TODO("Not yet implemented")
    }

    override fun observeNavigation(): Observable<Stage> {
        TODO("Not yet implemented")
    }

    override fun fetchUrlResponse(url: String): Single<DaltaTixData> {
        TODO("Not yet implemented")
    }
}
