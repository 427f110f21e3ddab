/*
 * Groups three content items under the first item's id, count and title. The group is valid only
 * if all three items are.
 */
package app.article4

class ContentTriple(
    val first: ContentItem,
    val second: ContentItem,
    val third: ContentItem,
    val isLead: Boolean = false
) : BaseGroupItem(
    groupId = first.id(),
    parentId = first.count,
    parentName = first.title
) {

    override fun isValid() = first.isValid() && second.isValid() && third.isValid()
}
