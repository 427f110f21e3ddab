/*
 * Serves ArticleContent from the shared in-memory cache or from the remote store, and writes each
 * remote result into the cache. The factory creates both stores lazily on first use. The suspend
 * variant awaits the stream on the main dispatcher and wraps the outcome in a ResultWrapper.
 */
package apiinfo

import app.article2.ArticleContent
import app.dispatch.DispatcherProvider
import app.error.ApiInformationException
import app.util2.Failure
import app.util2.FlowableAwaiter
import app.util2.ResultWrapper
import app.util2.Success
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import kotlinx.coroutines.withContext

class ApiInfoRepository(
    private val storeFactory: ApiInfoStoreFactory,
    private val dispatcherProvider: DispatcherProvider
) : repository.ApiInfoRepository {

    private val remoteStore: ApiInfoStore by lazy {
        storeFactory.createRemoteStore()
    }

    private val localStore: ApiInfoLocalStore by lazy {
        storeFactory.createLocalStore()
    }

    override fun getApiInformation(useMemoryCache: Boolean): Observable<ArticleContent> {
        // The cache is used only if it holds a value and the caller allows it; hasApiInfo runs
        // first, so localStore gets created either way.
        return if (localStore.hasApiInfo() && useMemoryCache) {
            Observable.just(localStore.getApiInfo())
        } else {
            remoteStore.getApiInformation(false)
                .doOnNext { localStore.cacheApiInfo(it) }
        }
    }

    override suspend fun fetchApiInformation(useMemoryCache: Boolean): ResultWrapper<ArticleContent> {
        return withContext(dispatcherProvider.main) {
            // Every Failure is replaced by a new ApiInformationException, so callers never see the
            // original error.
            when (val result = FlowableAwaiter.await(getApiInformation(useMemoryCache).toFlowable(BackpressureStrategy.LATEST))) {
                is Success -> result
                is Failure -> Failure(ApiInformationException())
            }
        }
    }
}
