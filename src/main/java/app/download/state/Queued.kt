/*
 * Waiting status; isStuck never reports a queued item as stuck.
 */
package app.download.state

object Queued : DownloadStatus()
