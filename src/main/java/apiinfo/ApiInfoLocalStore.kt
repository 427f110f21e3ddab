/*
 * Reads, checks and replaces the ArticleContent in the shared cache; cacheApiInfo returns its
 * argument so callers can chain it.
 */
package apiinfo

import app.article2.ArticleContent

class ApiInfoLocalStore(private val apiInfoInMemoryCache: ApiInfoInMemoryCache) {

    fun getApiInfo() = apiInfoInMemoryCache.apiInfo

    fun hasApiInfo() = apiInfoInMemoryCache.apiInfo != null

    fun cacheApiInfo(apiInfo: ArticleContent) =
        apiInfo.also { apiInfoInMemoryCache.apiInfo = it }
}
