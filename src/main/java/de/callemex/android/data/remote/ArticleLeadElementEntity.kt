package de.callemex.android.data.remote

import app.article.ContentHolder
import app.article4.ContentItem

/**
 * Diese Klasse bildet das Lead-Element eines Artikels ab.
 */
abstract class ArticleLeadElementEntity<CONTENT : ContentItem>(private val content: CONTENT) : ContentHolder<ContentItem> {

    /**
     * Returns the concrete CONTENT type. Validity below is delegated to it as well.
     */
    override fun content(): CONTENT = content

    override val isValid: Boolean
        get() = content.isValid

}
