/*
 * A subscribable page with an id, a title, an optional header row and body rows that may be null.
 */
package epaper.page

import app.content2.Subscribable

interface Page : Subscribable {
    val id: String
    val title: String
    val headerRow: Row?
    fun body(): List<Row?>
}
