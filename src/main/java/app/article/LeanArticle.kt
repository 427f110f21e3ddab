/*
 * Built by ArticleRepository.mapArticle, with metaData taken from the network sharingData.
 */
package app.article

import model.ArticleMetaData
import app.teaser.UiModel

data class LeanArticle(
    val id: String,
    val contents: List<UiModel>,
    val metaData: ArticleMetaData?
)
