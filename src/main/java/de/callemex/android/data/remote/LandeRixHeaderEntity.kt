package de.callemex.android.data.remote

import app.content4.ArticleHeader

/**
 * Valid even when a missing headline leaves the text empty.
 */
class LandeRixHeaderEntity(text: String = "") : SimpleTextEntity(text), ArticleHeader {

    /**
     * A header is always valid
     */
    override fun isValid(): Boolean = true
}
