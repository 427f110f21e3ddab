/*
 * A loaded result; its url filters out stale responses, and its timestamp skips repeated ones.
 */
package app.daltatix

interface DaltaTixData {
    val timestamp: Long

    val url: String
    val categories: List<DaltaTixCategory>
}
