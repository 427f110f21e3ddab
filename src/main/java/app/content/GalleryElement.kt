/*
 * Marks article content holders that the gallery item view model binds.
 */
package app.content

import app.article.ContentHolder
import app.content2.Article

interface GalleryElement : ContentHolder<Article>
