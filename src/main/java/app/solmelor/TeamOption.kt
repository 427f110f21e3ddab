package app.solmelor

/**
 * A selectable option that shares TeamItem with Team but has no validity flag.
 */
interface TeamOption : TeamItem {
    val name : String
}
