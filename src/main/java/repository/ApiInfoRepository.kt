package repository

import app.article2.ArticleContent
import app.util2.ResultWrapper
import io.reactivex.Observable

/**
 * The api information (the kiosk's don and meta data). With useMemoryCache a cached value may be
 * served; without it the remote is asked again.
 */
interface ApiInfoRepository {

    fun getApiInformation(useMemoryCache: Boolean): Observable<ArticleContent>

    suspend fun fetchApiInformation(useMemoryCache: Boolean): ResultWrapper<ArticleContent>
}
