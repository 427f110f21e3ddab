package app.solmelor

/**
 * Unlike TeamOption, a Team carries a validity flag set through setValid.
 */
interface Team : TeamItem {
    val isValid2 : Boolean
    fun setValid(boolean: Boolean)
    val name : String
}
