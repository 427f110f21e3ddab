package menu

import de.callemex.android.core.link.Link

/**
 * A menu entry with entries of its own, shown below it when the section is expanded; the section's
 * title opens its own link.
 */
class MenuSection(
    private val name: String,
    val link: Link,
    val imageUrl: String,
    val items: List<MenuItem>,
) : MenuGroup {

    override fun name() = name

    override fun isValid() = name.isNotEmpty()
}
