package app.download

import io.reactivex.i_2
import io.reactivex.p_2
import mission.Mission
import mission.MissionManager
import mission.MissionStatus

/**
 * A singleton, so every caller shares one MissionManager and its missions.
 */
object DownloadService : DownloadApi {
    private val delegate = MissionManager()

    /**
     * Builds the mission from the URL alone; callers omitting autoStart get the interface default,
     * false.
     */
    override fun startDownload(url: String, autoStart: Boolean): i_2<MissionStatus> =
        startMission(Mission(url = url), autoStart)

    fun startMission(mission: Mission, autoStart: Boolean) = delegate.startMission(mission, autoStart)

    fun startMissions(missions: List<Mission>, autoStart: Boolean): p_2<Any> =
        delegate.startMissions(missions, autoStart)

    fun removeMission(mission: Mission, deleteFile: Boolean): p_2<Any> = delegate.removeMission(mission, deleteFile)

    fun getMissions(): p_2<List<Mission>> = delegate.getMissions()

    fun pauseMission(mission: Mission): p_2<Any> = delegate.pauseMission(mission)

    fun resumeMission(mission: Mission): p_2<Any> = delegate.resumeMission(mission)
}
