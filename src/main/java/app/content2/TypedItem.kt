/*
 * Marks a subscribable item that also reports a type string.
 */
package app.content2

interface TypedItem : Subscribable {

    fun type(): String
}
