package app.download

import io.reactivex.Flowable
import io.reactivex.Maybe
import downloader.Mission
import mission.MissionManager
import downloader.MissionStatus

/**
 * A singleton, so every caller shares one MissionManager and its missions.
 */
object DownloadService : DownloadApi {
    private val delegate = MissionManager()

    /**
     * Builds the mission from the URL alone; callers omitting autoStart get the interface default,
     * false.
     */
    override fun startDownload(url: String, autoStart: Boolean): Flowable<MissionStatus> =
        startMission(Mission(url = url), autoStart)

    fun startMission(mission: Mission, autoStart: Boolean) = delegate.startMission(mission, autoStart)

    fun startMissions(missions: List<Mission>, autoStart: Boolean): Maybe<Any> =
        delegate.startMissions(missions, autoStart)

    fun removeMission(mission: Mission, deleteFile: Boolean): Maybe<Any> = delegate.removeMission(mission, deleteFile)

    fun getMissions(): Maybe<List<Mission>> = delegate.getMissions()

    fun pauseMission(mission: Mission): Maybe<Any> = delegate.pauseMission(mission)

    fun resumeMission(mission: Mission): Maybe<Any> = delegate.resumeMission(mission)
}
