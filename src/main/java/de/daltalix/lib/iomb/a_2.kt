package de.daltalix.lib.iomb

/**
 * An IOMB event: what happened, to which category, with an optional comment.
 */
class a_2(
    val type: b_2,
    val category: String,
    val comment: String
) {
    enum class b_2(val value: String) {
        Open("open")
    }
}
