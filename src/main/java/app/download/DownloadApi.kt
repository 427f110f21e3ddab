/*
 * Declares a single download entry point that returns a stream of statuses, with autoStart
 * defaulting to false.
 */
package app.download

import io.reactivex.Flowable
import zlc.season.rxdownload3.core.Status

interface DownloadApi {
    fun startDownload(url: String, autoStart: Boolean = false): Flowable<Status>
}
