package app.download

import io.reactivex.Flowable
import downloader.MissionStatus

interface DownloadApi {
    /**
     * autoStart defaults to false, and implementations inherit this default because overrides
     * cannot redeclare it.
     */
    fun startDownload(url: String, autoStart: Boolean = false): Flowable<MissionStatus>
}
