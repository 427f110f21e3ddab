/*
 * Download item with a title that counts consecutive Downloading polls in isStuck. Any other
 * status resets the count, so every call to isStuck changes state.
 */
package app.download.state

import android.net.Uri
import app.util3.noId

open class TitledDownloadItem(
    uri: Uri = Uri.EMPTY,
    val title: String = "",
    status: DownloadStatus = NotStarted
) : DownloadItem(uri, status) {

    var stalledPolls: Int = 0

    var notificationId: Int = Int.noId()

    /**
     * NotStarted, Idle, Expired and Interrupted without an exception count as finished; Completed,
     * Queued and Downloading do not.
     */
    fun isFinished(): Boolean {
        return when(val status = status) {
            is NotStarted, is Idle -> true
            is Expired -> true
            is Interrupted -> status.exception == null
            else -> false
        }
    }

    // While downloading, true once every 30 polls; otherwise true for
    // unfinished states other than queued or expired.
    open fun isStuck(): Boolean {
        return if (status is Downloading) {
            stalledPolls++
             if (stalledPolls >= 30) {
                // The 30th consecutive downloading call lands here and returns true; because of
                // the reset, the 60th does too.
                stalledPolls = 0
                return true
            }
            else false
        } else {
            stalledPolls = 0
            // Completed items and Interrupted items with an exception make this true.
            !isFinished() && status != Queued && status !is Expired
        }
    }
}
