/*
 * Persists rxdownload3 missions in Room as the library's DbActor, with one Job row per mission
 * tag. Writes convert a RealMission to a Job, and read copies a stored row back onto the mission,
 * rebuilding its sizes and status. getAllMission loads all rows on the io scheduler, maps each to
 * a plain Mission and logs any error.
 */
package app.download2

import io.reactivex.Single
import io.reactivex.SingleEmitter
import logging.Logger
import schedulers.SchedulerProvider
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.RealMission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.core.Waiting
import zlc.season.rxdownload3.database.DbActor

class DownloadRepository(private val dao: DownloadJobDao) : DbActor {
    override fun init() {
    }

    /**
     * A mission exists when any row carries its tag.
     */
    override fun isExists(mission: RealMission): Boolean = dao.queryByTags(arrayOf(mission.actual.tag)).isNotEmpty()

    override fun create(mission: RealMission) {
        dao.insertJob(mission.toJob())
    }

    override fun read(mission: RealMission) {
        // With no row for the tag, the mission is left untouched.
        dao.queryByTags(arrayOf(mission.actual.tag)).firstOrNull()?.let { job ->
            mission.applyJob(job)
        }
    }

    override fun delete(mission: RealMission) {
        dao.deleteJob(mission.toJob())
    }

    override fun update(mission: RealMission) {
        dao.updateJob(mission.toJob())
    }

    /**
     * Status changes are saved the same way as a full update, rewriting the whole row.
     */
    override fun updateStatus(mission: RealMission) {
        dao.updateJob(mission.toJob())
    }

    override fun getAllMission(): Single<List<Mission>> =
            Single.create<List<Mission>> { emitter ->
                emitAllMissions(dao, emitter)
            }.subscribeOn(SchedulerProvider.io())
                    .doOnError { logMissionError(it) }

    private fun emitAllMissions(dao: DownloadJobDao,
                                emitter: SingleEmitter<List<Mission>>) {
        // An empty table emits an empty list rather than an error.
        emitter.onSuccess(dao.getAll().map { job ->
            job.toMission()
        }.toList())
    }

    private fun logMissionError(e: Throwable) {
        Logger.e(e, "missionFrom all mission error")
    }
}

/**
 * Example: a Failed status with download size 500 and total size 1000 is stored as flag 3,
 * currentSize 500, totalSize 1000; a null rangeFlag becomes false.
 */
private fun RealMission.toJob() = actual.let { i ->
    Job(tag = i.tag,
        url = i.url,
        name = i.saveName,
        path = i.savePath,
        range = i.rangeFlag ?: false,
        totalSize = totalSize,
        currentSize = status.downloadSize,
        status = statusFlagOf(status))
}

private fun Job.toMission() = Mission(url, name, path, range, tag)

// Stored flags: 1 pending, 2 running, 3 failed, 4 completed; anything else is read as pending.
private fun Job.toStatus(status: Status) = when (this.status) {
    4 -> Succeed(status)
    2 -> Downloading(status)
    3 -> Failed(status, Exception())
    else -> Waiting(status)
}

/**
 * This is the inverse of toStatus. Any status not matched here, including Waiting, is stored as 1.
 */
private fun statusFlagOf(status: Status) = when (status) {
    is Succeed -> 4
    is Failed -> 3
    is Downloading -> 2
    else -> 1
}

/**
 * Overwrites name, path and range flag, then sets totalSize before replacing the status.
 */
private fun RealMission.applyJob(job: Job) {
    actual.saveName = job.name
    actual.savePath = job.path
    actual.rangeFlag = job.range

    val totalSize = job.totalSize
    // The restored status starts from the row's current and total sizes, with false as its third
    // argument.
    val status = Status(job.currentSize, totalSize, false)
    this.totalSize = totalSize
    this.status = job.toStatus(status)
}
