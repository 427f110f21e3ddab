// Stand-in for the download library's database interface (RxDownload's
// zlc.season.rxdownload3.database.DbActor: where missions and their progress are persisted), which no
// registry serves. The app implements it in app.download2.DownloadRepository;
// zlc.season.rxdownload3.core.DownloadCore calls it. getAllMission answers a Single here, as the
// app's implementation does.
package zlc.season.rxdownload3.database

import io.reactivex.Single
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.RealMission

interface DbActor {
    fun init()

    fun isExists(mission: RealMission): Boolean

    fun create(mission: RealMission)

    /** Loads the stored state into the mission. */
    fun read(mission: RealMission)

    fun delete(mission: RealMission)

    /** Saves the mission's progress while it downloads. */
    fun update(mission: RealMission)

    fun updateStatus(mission: RealMission)

    fun getAllMission(): Single<List<Mission>>
}
