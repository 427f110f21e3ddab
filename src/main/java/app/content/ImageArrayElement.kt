/*
 * Marks article content holders that the image array item binds.
 */
package app.content

import app.article.ContentHolder
import app.content2.Article

interface ImageArrayElement : ContentHolder<Article>
