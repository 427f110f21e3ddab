/*
 * Describes a link entry by an optional title and an optional url.
 */
package app.solmelor

interface LinkItem {
    val title : String?
    val url : String?
}
