/*
 * Lists the post-roll and pre-roll ad formats, each with a fixed integer format id.
 */
package advertising

enum class AdFormat(val formatId: Int) {
    POST_ROLL(28419),
    PRE_ROLL(28418)
}
