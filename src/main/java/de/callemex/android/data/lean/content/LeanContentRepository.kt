/*
 * Fetches headline ticker, news ticker, stage, article, menu and video content as JSON and
 * deserializes each body into its entity class. Every implemented request follows the same path:
 * get the configuration, build a URL from one of its endpoints, call the network manager, log the
 * body, then map it with the object mapper. Each result is wrapped in ResultWrapper. A
 * configuration failure is passed straight on as a Failure, and a network Failure is returned
 * unchanged.
 */
package de.callemex.android.data.lean.content

import app.article.Article
import app.content2.Subscribable
import app.dispatch.DispatcherProvider
import app.daltatix.DaltaTixData
import app.stage2.AnnouncementItem
import app.stage2.Stage
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import de.callemex.android.data.lean.model.ArticleEntity
import de.callemex.android.data.lean.model.HeadlineTickerEntity
import de.callemex.android.data.lean.model.MenuEntity
import de.callemex.android.data.lean.model.NewstickerEntity
import de.callemex.android.data.lean.model.StageEntity
import de.callemex.android.data.lean.model.VideoEntity
import model.ArticleData
import model.ConfigUrls
import model.HeadlineTickerData
import model.NewsTickerData
import model.StageData
import model.TeaserModel
import io.reactivex.Single
import io.reactivex.Observable
import kotlinx.coroutines.withContext
import logging.Logger
import navigation.MenuData
import network2.NetworkManager
import repository.ContentRepository
import selector.ChannelList

/**
 * The configuration use case is called again at the start of every request rather than stored, so
 * each URL is built from whatever configuration it returns at that moment.
 */
class LeanContentRepository(
        private val networkManager: NetworkManager,
        private val mapper: LeanObjectMapper,
        private val dispatcherProvider: DispatcherProvider,
        private val getConfigurationUseCase: suspend () -> ResultWrapper<ConfigUrls>
) : ContentRepository {
    override fun ticker(): Observable<Stage> {
        TODO("Not yet implemented")
    }

    /**
     * Builds a paged headline ticker URL. size is always sent, while page and firstElemDate are
     * appended only when non-null; for example, size=20, page=2 and firstElemDate=null gives
     * "<headlineTickerUrl>?size=20&page=2". The last expression of the withContext block is the
     * value this method returns.
     */
    override suspend fun headlineTicker(size: Long, page: Long?, firstElemDate: String?): ResultWrapper<out HeadlineTickerData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out HeadlineTickerData>? = null
            // Everything below depends on this result. A Success supplies the endpoint URLs, and a
            // Failure skips the request entirely.
            val configResult = getConfigurationUseCase()
            if (configResult is Success) {
                val config = configResult.value
                // Because this try catches Exception, both a deserialization error and any other
                // exception thrown by the fetch or the mapper become a Failure instead of leaving
                // the coroutine.
                response = try {
                    var url = "${config.headlineTickerUrl()}?size=$size"
                    if (page != null) {
                        url += "&page=$page"
                    }
                    if (firstElemDate != null) {
                        url += "&firstElemDate=$firstElemDate"
                    }

                    val result = networkManager.fetchResponseAsync(url, null)
                    // The network layer's own Failure is passed on as it is, so callers see the
                    // original error rather than a wrapped one.
                    when (result) {
                        is Success -> {
                            Logger.instance.log("Headline screen response body : ${result.value.body}")
                            // The declared return type ResultWrapper<out HeadlineTickerData>
                            // compiles only because HeadlineTickerEntity is a HeadlineTickerData;
                            // that is why the entity can be wrapped directly.
                            Success(mapper.readValue(result.value.body, HeadlineTickerEntity::class.java))
                        }
                        is Failure -> result
                    }

                } catch (e: Exception) {
                    Failure(e)
                }
            }
            // Copies the configuration error into a new Failure of this method's result type.
            if (configResult is Failure) {
                response = Failure(configResult.error)
            }
            // response stays null only when the configuration result is neither a Success nor a
            // Failure. In that case this generic Failure is returned.
            response ?: Failure(Exception("Request NewsTicker Failed"))
        }
    }

    override suspend fun privacy(): ResultWrapper<out Article> {
        TODO("Not yet implemented")
    }

    /**
     * Requests a single stage by id. useMemoryCache is not read here, so every call goes to the
     * network.
     */
    override suspend fun stage(stageId: String, excludeSectionIds: List<String>, useMemoryCache: Boolean): ResultWrapper<out StageData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out StageData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is Success) {
                val config = configResult.value
                response = try {
                    // Builds the optional exclusion filter. For ["a","b"] it produces
                    // "?excludeSectionIds=a,b", and for an empty list it produces "". The ids are
                    // joined as they are, with no encoding.
                    val query = (if (excludeSectionIds.isNotEmpty()) {
                        excludeSectionIds.joinToString(
                                separator = ",", prefix = "?excludeSectionIds=", transform = { it }
                        )
                    } else {
                        ""
                    })

                    // The stage id becomes a path segment and the query follows it, e.g.
                    // "<stageUrl>/home?excludeSectionIds=a,b".
                    val result = networkManager.fetchResponseAsync("${config.stageUrl()}/$stageId$query", null)
                    when (result) {
                        is Success -> {
                            Logger.instance.log("Stage response body : ${result.value.body}")
                            Success(mapper.readValue(result.value.body, StageEntity::class.java))
                        }
                        is Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    Failure(e)
                }
            }
            if (configResult is Failure) {
                response = Failure(configResult.error)
            }
            response ?: Failure(Exception("Request Stage Failed"))
        }
    }

    /**
     * Same URL scheme as headlineTicker but against the news ticker endpoint. For size=10,
     * page=null and firstElemDate="x" the URL is "<newsTickerUrl>?size=10&firstElemDate=x".
     */
    override suspend fun newsTicker(size: Long, page: Long?, firstElemDate: String?): ResultWrapper<out NewsTickerData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out NewsTickerData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is Success) {
                val config = configResult.value
                response = try {
                    // size comes first so that it always carries the "?" and the optional
                    // parameters can safely be appended with "&".
                    var url = "${config.newsTickerUrl()}?size=$size"
                    if (page != null) {
                        url += "&page=$page"
                    }
                    if (firstElemDate != null) {
                        url += "&firstElemDate=$firstElemDate"
                    }

                    val result = networkManager.fetchResponseAsync(url, null)
                    when (result) {
                        is Success -> {
                            Logger.instance.log("Newsticker response body : ${result.value.body}")
                            Success(mapper.readValue(result.value.body, NewstickerEntity::class.java))
                        }
                        is Failure -> result
                    }
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            if (configResult is Failure) {
                response = Failure(configResult.error)
            }
            response ?: Failure(Exception("Request NewsTicker Failed"))
        }
    }

    override fun appWidget(): Observable<ChannelList> {
        TODO("Not yet implemented")
    }

    override suspend fun byId(id: Int, useMemoryCache: Boolean): ResultWrapper<out Subscribable> {
        TODO("Not yet implemented")
    }

    /**
     * Fetches one article from "<articleUrl>/<articleId>". useMemoryCache is not read, and the
     * result is mapped into ArticleEntity.
     */
    override suspend fun article(articleId: String, useMemoryCache: Boolean): ResultWrapper<out ArticleData> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out ArticleData>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is Success) {
                val config = configResult.value
                response = try {
                    val result = networkManager.fetchResponseAsync("${config.articleUrl()}/$articleId", null)
                    when (result) {
                        is Success -> {
                            Logger.instance.log("Article response body : ${result.value.body}")
                            Success(mapper.readValue(result.value.body, ArticleEntity::class.java))
                        }
                        is Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    Failure(e)
                }
            }
            if (configResult is Failure) {
                response = Failure(configResult.error)
            }
            response ?: Failure(Exception("Request Article Failed"))
        }
    }

    /**
     * Unlike the other fetchers, this method does not override the interface. It returns
     * ResultWrapper<Any>, so callers must check or cast the value to MenuEntity themselves.
     */
    suspend fun menu(): ResultWrapper<Any> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<Any>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is Success) {
                val config = configResult.value
                response = try {
                    // The menu URL is used with no path segment or query added.
                    val result = networkManager.fetchResponseAsync(config.menuUrl(), null)
                    when (result) {
                        is Success -> {
                            Logger.instance.log("Menu response body : ${result.value.body}")
                            Success(mapper.readValue(result.value.body, MenuEntity::class.java))
                        }
                        is Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    Failure(e)
                }
            }
            if (configResult is Failure) {
                response = Failure(configResult.error)
            }
            response ?: Failure(Exception("Request Menu Failed"))
        }
    }

    override suspend fun menuOld(): MenuData {
        TODO("Replace by menu() after Lean Migration")
    }

    override suspend fun breakingNews(): ResultWrapper<out AnnouncementItem> {
        TODO("Not yet implemented")
    }

    override suspend fun imprint(): ResultWrapper<out Article> {
        TODO("Not yet implemented")
    }

    /**
     * The teaser is loaded from the video endpoint as "<videoUrl>/<videoId>" and mapped into
     * VideoEntity. That entity is returned as the TeaserModel, which the declared type requires it
     * to be.
     */
    override suspend fun teaser(videoId: String, useMemoryCache: Boolean): ResultWrapper<out TeaserModel> {
        return withContext(dispatcherProvider.main) {
            var response: ResultWrapper<out TeaserModel>? = null
            val configResult = getConfigurationUseCase()
            if (configResult is Success) {
                val config = configResult.value
                response = try {
                    val result = networkManager.fetchResponseAsync("${config.videoUrl()}/$videoId", null)
                    when (result) {
                        is Success -> {
                            Logger.instance.log("Video response body : ${result.value.body}")
                            Success(mapper.readValue(result.value.body, VideoEntity::class.java))
                        }
                        is Failure -> result
                    }
                } catch (e: MismatchedInputException) {
                    Failure(e)
                }
            }
            if (configResult is Failure) {
                response = Failure(configResult.error)
            }
            // This fallback is reached only when the configuration result is neither a Success nor
            // a Failure.
            response ?: Failure(Exception("Request Video Failed"))
        }
    }

    override fun contentById(id: Int, useMemoryCache: Boolean): Observable<Subscribable> {
        TODO("Not yet implemented")
    }

    override fun headlines(): Observable<Stage> {
        TODO("Not yet implemented")
    }

    override fun daltaTix(url: String): Single<DaltaTixData> {
        TODO("Not yet implemented")
    }
}
