/*
 * Resolves a layout type id to its LayoutType by exact, case-sensitive match; a null or unknown id
 * gives null.
 */
package contentui

fun findLayout(layout: String?): LayoutUi.LayoutType? = layout.findLayoutByTypeId()

fun String?.findLayoutByTypeId(): LayoutUi.LayoutType? =
    LayoutUi.LayoutType.values().find { it.typeId == this }
