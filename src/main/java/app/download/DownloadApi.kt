package app.download

import io.reactivex.Observable
import mission.MissionStatus

interface DownloadApi {
    /**
     * autoStart defaults to false, and implementations inherit this default because overrides
     * cannot redeclare it.
     */
    fun startDownload(url: String, autoStart: Boolean = false): Observable<MissionStatus>
}
