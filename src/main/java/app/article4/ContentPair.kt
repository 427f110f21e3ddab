/*
 * Pairs two content items under the first item's id, count and title. The pair is valid only if
 * both items are.
 */
package app.article4

class ContentPair(val first: ContentItem, val second: ContentItem) : BaseGroupItem(
    groupId = first.id(),
    parentId = first.count,
    parentName = first.title
) {

    override fun isValid() = first.isValid() && second.isValid()
}
