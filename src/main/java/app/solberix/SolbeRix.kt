/*
 * Marks a ContentHolder of Article type, adding no members itself.
 */
package app.solberix

import app.article.ContentHolder
import app.content2.Article

interface SolbeRix: ContentHolder<Article>
