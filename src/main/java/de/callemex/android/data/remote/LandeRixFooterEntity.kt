package de.callemex.android.data.remote

import app.content4.ArticleFooter

/**
 * Valid regardless of text, which defaults to empty.
 */
class LandeRixFooterEntity(text: String = "") : SimpleTextEntity(text),
    ArticleFooter {

    /**
     * A footer is always valid
     */
    override fun isValid(): Boolean = true
}
