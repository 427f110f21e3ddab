package app.injection

import model.ArticleData
import model.StageData

/**
 * Models That has a better Context by using the class name
 */
object ContentClassNames {
    /**
     * Resolved once, on first use of this object. Simple names leave out the package.
     */
    private val ARTICLE_CLASS_NAME = ArticleData::class.java.simpleName
    private val STAGE_CLASS_NAME = StageData::class.java.simpleName

    fun getArticleClassName(): String {
        return ARTICLE_CLASS_NAME
    }

    fun getStageClassName(): String {
        return STAGE_CLASS_NAME
    }
}
