/*
 * Content holder of an Article that also reports its social platform type.
 */
package social

import app.article.ContentHolder
import app.content2.Article

interface SocialElementLeadElement : ContentHolder<Article> {
    fun type(): SocialElement.SocialType
}
