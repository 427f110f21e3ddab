package de.callemex.android.data.remote

import app.article.ContentHolder
import app.content2.Article

/**
 * Diese Klasse bildet das Lead-Element eines Artikels ab.
 */
abstract class ArticleLeadElementEntity<CONTENT : Article>(private val content: CONTENT) : ContentHolder<Article> {

    /**
     * Returns the concrete CONTENT type. Validity below is delegated to it as well.
     */
    override fun content(): CONTENT = content

    override fun isValid(): Boolean = content.isValid()

}
