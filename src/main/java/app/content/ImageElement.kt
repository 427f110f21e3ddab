/*
 * Marks article content holders that the image item view model binds.
 */
package app.content

import app.article.ContentHolder
import app.content2.Article

interface ImageElement : ContentHolder<Article>
