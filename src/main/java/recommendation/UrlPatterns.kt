/*
 * Holds the article-URL regex; for example, "x-4711.sport.html" gives group 1 "4711".
 */
package recommendation

object UrlPatterns {
    val pattern = Regex("-(\\d+).(news|newsMobile|sport|sportMobile).html")
}
