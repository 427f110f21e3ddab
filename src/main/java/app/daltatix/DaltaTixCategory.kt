/*
 * Groups a list of matches under an id, a name and an optional icon.
 */
package app.daltatix

interface DaltaTixCategory {
    val id: String
    val name: String
    val iconUrl: String?
    val matches: List<DaltaTixMatch>
}
