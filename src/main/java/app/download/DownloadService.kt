/*
 * Forwards every call to one DownloadCore. startDownload wraps a URL in a Mission, and the other
 * methods hand missions straight to the core. Single-mission starts return a status Flowable,
 * while the rest return Maybe.
 */
package app.download

import io.reactivex.Flowable
import io.reactivex.Maybe
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.DownloadCore
import zlc.season.rxdownload3.core.Status

/**
 * A singleton, so every caller shares one DownloadCore and its missions.
 */
object DownloadService : DownloadApi {
    private val delegate = DownloadCore()

    /**
     * An override cannot redeclare a default, so an omitted autoStart takes DownloadApi's false.
     */
    override fun startDownload(url: String, autoStart: Boolean): Flowable<Status> =
        startMission(Mission(url = url), autoStart)

    fun startMission(mission: Mission, autoStart: Boolean) = delegate.create(mission, autoStart)

    fun startMissions(missions: List<Mission>, autoStart: Boolean): Maybe<Any> =
        delegate.createAll(missions, autoStart)

    fun removeMission(mission: Mission, deleteFile: Boolean): Maybe<Any> = delegate.delete(mission, deleteFile)

    fun getMissions(): Maybe<List<Mission>> = delegate.getAllMission()

    /**
     * Pause and resume map to the core's stop and start.
     */
    fun pauseMission(mission: Mission): Maybe<Any> = delegate.stop(mission)

    fun resumeMission(mission: Mission): Maybe<Any> = delegate.start(mission)
}
