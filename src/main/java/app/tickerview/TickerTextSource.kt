/*
 * Subscribable source that also supplies a label string.
 */
package app.tickerview

import app.content2.Subscribable

interface TickerTextSource : Subscribable {
    fun getLabel(): String
}
