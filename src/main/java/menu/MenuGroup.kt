package menu

import de.callemex.android.data.lean.model.BaseModel

/**
 * An entry on the menu's first level: a label, a single item, a section with its items, or the
 * app version. The name is what the menu shows and what the ePaper filter compares.
 */
interface MenuGroup : BaseModel {
    fun name(): String
}
