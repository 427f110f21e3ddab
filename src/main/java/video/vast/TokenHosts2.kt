/*
 * Lists host fragments whose presence in a lowercased url marks a token url.
 */
package video.vast

val tokenHosts = arrayOf(".ak.token.news.example", ".ak.token.stage.newsdev.example", ".ak.token.newsstage.example")
