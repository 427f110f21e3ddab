// Stand-in for the download library's mission store interface (where missions and their progress
// are persisted), which no registry serves. The app implements it in
// app.download2.DownloadRepository; mission.MissionManager calls it.
package store

import downloader.Mission
import downloader.MissionTask
import io.reactivex.Single

interface MissionStore {
    fun init()

    fun exists(mission: MissionTask): Boolean

    fun add(mission: MissionTask)

    /** Loads the stored state into the mission. */
    fun update(mission: MissionTask)

    fun remove(mission: MissionTask)

    fun updateProgress(mission: MissionTask)

    fun updateStatus(mission: MissionTask)

    fun observeMissions(): Single<List<Mission>>
}
