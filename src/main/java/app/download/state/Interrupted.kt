/*
 * Stopped status keeping progress and an optional exception; a null exception makes isFinished
 * true.
 */
package app.download.state

data class Interrupted(
    val downloadSize: Long,
    val totalSize: Long,
    val exception: Exception?
) : DownloadStatus()
