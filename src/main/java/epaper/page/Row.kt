/*
 * A subscribable table row whose list of cells may be null.
 */
package epaper.page

import app.content2.Subscribable

interface Row : Subscribable {
    val cells: List<Cell>?
}
