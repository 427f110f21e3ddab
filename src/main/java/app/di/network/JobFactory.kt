package app.di.network

import app.download.state.Completed
import app.download.state.DownloadStatus
import app.download.state.Downloading
import app.download.state.Idle
import app.download.state.Interrupted
import app.download.state.Pending
import app.download.state.Queued
import downloader.Failed
import downloader.MissionStatus
import downloader.Paused
import downloader.Running

/**
 * Maps the download library's mission status to the app's download status. The exception is
 * carried by a paused mission only (RxDownloadManager passes StorageFullException there).
 */
object JobFactory {
    fun fromStatus(status: MissionStatus, exception: Exception? = null): DownloadStatus =
        when (status) {
            is downloader.Pending -> Queued
            is Running -> Downloading(status.currentSize, status.totalSize)
            is Paused -> Interrupted(status.currentSize, status.totalSize, exception)
            is Failed -> Pending(status.throwable)
            is downloader.Completed -> Completed(status.totalSize)
            else -> Idle
        }
}
