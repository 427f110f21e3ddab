/*
 * Converts a completed status to an expired one, keeping its total size and uri.
 */
package app.download.state

fun Completed.toExpired() = Expired(totalSize, uri)
