/*
 * Fetches an article through the injected suspend use case and maps its contents into a
 * LeanArticle. A fetch Failure is passed through unchanged.
 */
package app.article

import app.article.ui.ArticleElementMapper
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import model.NetworkArticle

class ArticleRepository(
    private val getArticleUseCase: suspend (String) -> ResultWrapper<NetworkArticle>,
    private val articleUiFactory: ArticleElementMapper
) {

    fun mapArticle(networkArticle: NetworkArticle): ResultWrapper<LeanArticle> {
        val id = networkArticle.id;
        val sharingData = networkArticle.sharingData
        val elements = networkArticle.contents?.toList() ?: emptyList()
        val uiModels = articleUiFactory.mapModels(elements)
        // Mapping fails when the id is empty or no UI models come out of the contents, which
        // includes null contents.
        return if(id.isNotEmpty() && uiModels.isNotEmpty()) {
            Success(LeanArticle(id, uiModels, sharingData))
        } else {
            Failure(IllegalArgumentException("Invalid article payload for id: $id"))
        }
    }

    suspend fun loadArticle(articleId: String): ResultWrapper<LeanArticle> {
        return when (val result = getArticleUseCase(articleId)) {
            is Success -> mapArticle(result.value)
            is Failure -> result
        }
    }
}
