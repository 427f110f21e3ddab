/*
 * Progress status holding the amount downloaded so far and the total size.
 */
package app.download.state

data class Downloading(
        val downloadSize: Long = 0,
        val totalSize: Long = 0
) : DownloadStatus()
