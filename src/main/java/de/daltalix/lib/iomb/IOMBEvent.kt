package de.daltalix.lib.iomb

/**
 * An IOMB event: what happened, to which category, with an optional comment.
 */
class IOMBEvent(
    val type: Type,
    val category: String,
    val comment: String
) {
    enum class Type(val value: String) {
        Open("open")
    }
}
