package de.callemex.android.data.solmeLor.local

import app.solmelor.TeamOption

/**
 * A title row of the team selection: the name of a navigation group above its teams.
 */
class SolmeLorSelectionTitleEntity(override val name: String) : TeamOption {

    override fun isValid(): Boolean {
        return name.isNotEmpty()
    }
}
