/*
 * Download record identified by its uri alone, with a status that callers reassign as the download
 * moves on.
 */
package app.download.state

import android.net.Uri

open class DownloadItem(
    val uri: Uri = Uri.EMPTY,
    var status: DownloadStatus = NotStarted
) {
    /**
     * Also true for Interrupted, Idle, Pending and Expired, not only Completed.
     */
    fun isCompleted(): Boolean {
        return when(status) {
            is Interrupted, Idle, is Pending, is Expired -> true
            is Completed -> true
            else -> false
        }
    }

    /**
     * Final, so equal uris mean equal items, whatever the status or subclass fields such as title.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadItem) return false

        return uri == other.uri
    }

    final override fun hashCode(): Int {
        return uri.hashCode()
    }

}
