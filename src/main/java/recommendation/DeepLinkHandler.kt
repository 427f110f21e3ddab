/*
 * Opens URLs with a view intent. Article URLs matching UrlPatterns become an app-scheme deep link
 * kept inside this app's package, and any other URL goes out unpinned.
 */
package recommendation

import android.content.Context

class DeepLinkHandler(
    private val intentFactory: IntentFactory
) {
    fun extractArticleId(url: String): String? = UrlPatterns.pattern.find(url)?.groupValues?.get(1)

    fun startIntent(url:String, context: Context, usePackage: Boolean, source: String?) {
        context.startActivity(intentFactory.createViewIntent(url, if (usePackage) context.packageName else null, source))
    }

    // Article URLs are opened in-app through a deep link; any other URL is passed on as it is
    fun handleUrl(url: String, context: Context, source: String?) {
        val articleId = extractArticleId(url)
        val isTeamRoad = context.packageName.contains("com.example.fanapp")
        val appScheme = if (isTeamRoad) "newssportapp" else "newsapp"

        if (articleId != null) {
            val metaString = if (isTeamRoad) ".sportnews" else ""
            val uri = "$appScheme://$articleId${metaString}${".example"}"

            startIntent(uri, context, true, source)
        } else {
            startIntent(url, context, false, source)
        }
    }
}
