/*
 * Mutable shared sizes; only margin gets static accessors for Java callers.
 */
package app.dimens

object Dimens {
    @JvmStatic
    var margin = 9.0
    var width = 290.0
    var height = 290.0
}
