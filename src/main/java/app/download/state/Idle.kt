/*
 * Stateless status that DownloadItem.isCompleted and TitledDownloadItem.isFinished both treat as
 * true.
 */
package app.download.state

object Idle : DownloadStatus()
