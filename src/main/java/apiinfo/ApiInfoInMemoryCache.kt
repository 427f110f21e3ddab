/*
 * Holds one shared, nullable ArticleContent that any holder can overwrite.
 */
package apiinfo

import app.article2.ArticleContent

class ApiInfoInMemoryCache {

    var apiInfo: ArticleContent? = null
}
