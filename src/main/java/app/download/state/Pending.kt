package app.download.state

/**
 * A download stopped by an error. The exception tells why; null when it is not known.
 */
data class Pending(val exception: Throwable? = null) : DownloadStatus()
