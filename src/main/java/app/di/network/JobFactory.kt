package app.di.network

import app.download.state.Completed
import app.download.state.DownloadStatus
import app.download.state.Downloading
import app.download.state.Idle
import app.download.state.Interrupted
import app.download.state.Pending
import app.download.state.Queued
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.core.Suspend
import zlc.season.rxdownload3.core.Waiting

/**
 * Maps the download library's mission status to the app's download status. The exception is
 * carried by a paused mission only (RxDownloadManager passes StorageFullException there).
 */
object JobFactory {
    fun fromStatus(status: Status, exception: Exception? = null): DownloadStatus =
        when (status) {
            is Waiting -> Queued
            is zlc.season.rxdownload3.core.Downloading -> Downloading(status.downloadSize, status.totalSize)
            is Suspend -> Interrupted(status.downloadSize, status.totalSize, exception)
            is Failed -> Pending(status.throwable)
            is Succeed -> Completed(status.totalSize)
            else -> Idle
        }
}
