/*
 * Declares a subscribable source that supplies a list of content items.
 */
package content2

import app.article4.ContentItem
import app.content2.Subscribable

interface ContentSource : Subscribable {
    fun content() : List<ContentItem>
}
