package menu

/**
 * A heading in the menu that links nowhere.
 */
class MenuLabel(private val name: String) : MenuGroup {

    override fun name() = name

    override fun isValid() = name.isNotEmpty()
}
