/*
 * Describes a link item that also holds a list of further link items.
 */
package link

interface LinkGroup : LinkItem {
    val linkItems: List<LinkItem>
}
