/*
 * Author entity whose text goes to SimpleTextEntity and is also kept as authorName.
 */
package de.callemex.android.data.remote

import app.article.ArticleBase

class ArticleAuthorEntity(text: String = "") : SimpleTextEntity(text), ArticleBase {

    val authorName = text

}
