/*
 * Loads the app's API configuration from two kiosk endpoints under apiUrl and merges the two
 * responses into one ArticleContent. getApiInformation zips the two network calls, so a combined
 * value is emitted only once both have produced a result, and an error from either one ends the
 * stream. fetchApiInformation wraps that Observable for coroutine callers. It converts the
 * Observable to a Flowable that keeps the latest item and awaits it through FlowableAwaiter on the
 * main dispatcher. A Success result is passed through unchanged, and any other result becomes a
 * Failure that names what arrived.
 */
package de.callemex.android.data.remote

import androidx.annotation.VisibleForTesting
import apiinfo.ApiInfoStore
import app.article2.ArticleContent
import app.dispatch.DispatcherProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import network2.NetworkManager
import app.util2.Failure
import app.util2.FlowableAwaiter
import app.util2.ResultWrapper
import app.util2.Success

class ApiInfoDataRemoteStore(@VisibleForTesting val apiUrl: String,
                             @VisibleForTesting val networkManager: NetworkManager,
                             private val dispatcherProvider: DispatcherProvider) : ApiInfoStore {

    override suspend fun fetchApiInformation(useMemoryCache: Boolean): ResultWrapper<ArticleContent> {
        return withContext(dispatcherProvider.main) {
            // Anything other than a success is reported as a failure
            when (val information = FlowableAwaiter.await(getApiInformation(useMemoryCache).toFlowable(BackpressureStrategy.LATEST))) {
                is Success -> information
                else -> Failure(Throwable("ApiInformation expected received: $information"))
            }
        }
    }

    /**
     * fromCallable defers the blocking fetch until subscription, so each subscriber starts a new
     * request. The URL is apiUrl with a relative path appended, so apiUrl has to end with a slash.
     */
    private fun donKiosk() = Observable.fromCallable {
        networkManager.fetch("${apiUrl}servlet/kiosk/don/android", DonEntity::class.java)
    }

    private fun donKioskAsync() = GlobalScope.async {
        networkManager.fetch("${apiUrl}servlet/kiosk/don/android", DonEntity::class.java)
    }

    private fun metaKiosk() = Observable.fromCallable {
        networkManager.fetch("${apiUrl}servlet/kiosk/meta/android", MetaEntity::class.java)
    }

    private fun metaKioskAsync() = GlobalScope.async {
        networkManager.fetch("${apiUrl}servlet/kiosk/meta/android", MetaEntity::class.java)
    }

    private fun apiInformationAsync(): Deferred<ArticleContent> = GlobalScope.async {
        ApiInformationEntity.Builder(apiUrl, donKioskAsync().await(), metaKioskAsync().await()).build()
    }

    /**
     * zip pairs the first don item with the first meta item and then completes.
     */
    override fun getApiInformation(useMemoryCache: Boolean): Observable<ArticleContent> =
            Observable.zip(donKiosk(), metaKiosk()) { donEntity, metaEntity ->
                ApiInformationEntity.Builder(apiUrl, donEntity, metaEntity).build()
            }

    companion object
}
