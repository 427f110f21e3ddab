/*
 * Holds the lowercase host suffixes that mark video URLs needing a token lookup.
 */
package video.vast

private val TOKEN_HOSTS = arrayOf(
    ".ak.token.news.example",
    ".ak.token.stage.newsdev.example",
    ".ak.token.newsstage.example"
)

fun getTokenHosts(): Array<String> {
    return TOKEN_HOSTS
}
