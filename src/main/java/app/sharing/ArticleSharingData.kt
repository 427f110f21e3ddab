/*
 * Article sharing payload whose title and URL may each be null.
 */
package app.sharing

data class ArticleSharingData(val title: String?, val url: String?) : SharingData()
