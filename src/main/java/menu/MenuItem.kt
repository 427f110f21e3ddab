package menu

import de.callemex.android.core.link.Link

/**
 * A menu entry that opens its link; valid when it has a name.
 */
class MenuItem(
    private val name: String,
    val link: Link,
    val imageUrl: String,
) : MenuGroup {

    override fun name() = name

    override fun isValid() = name.isNotEmpty()
}
