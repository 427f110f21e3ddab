/*
 * An article kicker as plain text, typed as ArticleSidebar.
 */
package de.callemex.android.data.remote

import app.article.ArticleSidebar

class ArticleKickerEntity(text: String) : SimpleTextEntity(text),
        ArticleSidebar
