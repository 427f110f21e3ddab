/*
 * A subscribable table cell whose content is a list of spannable text sources.
 */
package epaper.page

import app.article.spans.SpannableContentSource
import app.content2.Subscribable

interface Cell : Subscribable {
    fun content(): List<SpannableContentSource>
}
