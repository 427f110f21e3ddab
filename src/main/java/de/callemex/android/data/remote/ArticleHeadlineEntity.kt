/*
 * An article headline as plain text, typed as ArticleExtra.
 */
package de.callemex.android.data.remote

import app.article.ArticleExtra

class ArticleHeadlineEntity(text: String) : SimpleTextEntity(text),
        ArticleExtra
