/*
 * Describes an Article that also supplies its element list, header and footer.
 */
package app.content4

import app.content2.Article

interface ArticlePage : Article {
    fun content(): List<Element>

    fun getHeader(): ArticleHeader

    fun getFooter(): ArticleFooter
}
