/*
 * An article subline as plain text, defaulting to empty, typed as ArticleTail.
 */
package de.callemex.android.data.remote

import app.article.ArticleTail

class ArticleSublineEntity(text: String = "") : SimpleTextEntity(text),
        ArticleTail
