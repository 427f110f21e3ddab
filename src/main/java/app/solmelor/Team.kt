package app.solmelor

/**
 * Unlike TeamOption, a Team carries a selected flag set through setTeamSelected.
 */
interface Team : TeamItem {
    val isTeamSelected : Boolean
    fun setTeamSelected(selected: Boolean)
    val name : String
}
