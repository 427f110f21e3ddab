/*
 * Default status of new download items, which isFinished counts as finished.
 */
package app.download.state

object NotStarted : DownloadStatus()
