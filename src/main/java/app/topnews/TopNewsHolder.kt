/*
 * Keeps one shared TopNewsItem, created when this object is first accessed.
 */
package app.topnews

object TopNewsHolder {

    val item = TopNewsItem()

}
