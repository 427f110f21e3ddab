/*
 * An Article with an optional name and a list of subscribable content.
 */
package app.stage2

import app.content2.Article
import app.content2.Subscribable

interface Stage : Article {

    fun name(): String?

    fun content(): List<Subscribable>
}
