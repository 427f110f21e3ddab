package app.download2

import downloader.Completed
import downloader.Failed
import downloader.Mission
import downloader.MissionStatus
import downloader.MissionTask
import downloader.Pending
import downloader.Running
import io.reactivex.Single
import io.reactivex.SingleEmitter
import logging.Logger
import schedulers.SchedulerProvider
import store.MissionStore

class DownloadRepository(private val dao: DownloadJobDao) : MissionStore {
    override fun init() {
    }

    override fun exists(mission: MissionTask): Boolean = dao.queryByTags(arrayOf(mission.info.tag)).isNotEmpty()

    override fun add(mission: MissionTask) {
        dao.insertJob(mission.toJob())
    }

    /**
     * Copies the stored row into the mission. If no row has this tag, the mission is left
     * unchanged.
     */
    override fun update(mission: MissionTask) {
        dao.queryByTags(arrayOf(mission.info.tag)).firstOrNull()?.let { job ->
            mission.applyJob(job)
        }
    }

    override fun remove(mission: MissionTask) {
        dao.deleteJob(mission.toJob())
    }

    /**
     * Progress and status updates both write the whole row, so either call persists sizes and
     * status together.
     */
    override fun updateProgress(mission: MissionTask) {
        dao.updateJob(mission.toJob())
    }

    override fun updateStatus(mission: MissionTask) {
        dao.updateJob(mission.toJob())
    }

    /**
     * The query runs on the io scheduler. Errors are logged and still reach subscribers.
     */
    override fun observeMissions(): Single<List<Mission>> =
            Single.create<List<Mission>> { emitter ->
                emitAllMissions(dao, emitter)
            }.subscribeOn(SchedulerProvider.io())
                    .doOnError { logMissionError(it) }

    private fun emitAllMissions(dao: DownloadJobDao,
                                emitter: SingleEmitter<List<Mission>>) {
        emitter.onSuccess(dao.getAll().map { job ->
            job.toMission()
        }.toList())
    }

    private fun logMissionError(e: Throwable) {
        Logger.e(e, "missionFrom all mission error")
    }
}

/**
 * A null rangeFlag is stored as false.
 */
private fun MissionTask.toJob() = info.let { i ->
    Job(tag = i.tag,
        url = i.url,
        name = i.saveName,
        path = i.savePath,
        range = i.rangeFlag ?: false,
        totalSize = totalSize,
        currentSize = status.currentSize,
        status = statusFlagOf(status))
}

/**
 * Sizes and the status flag are not passed to Mission.
 */
private fun Job.toMission() = Mission(url, name, path, range, tag)

// Stored flags: 1 pending, 2 running, 3 failed, 4 completed; anything else is read as pending.
private fun Job.toStatus(status: MissionStatus) = when (this.status) {
    4 -> Completed(status)
    2 -> Running(status)
    // Rows keep no error details, so a restored failure carries a new empty Exception.
    3 -> Failed(status, Exception())
    else -> Pending(status)
}

/**
 * This is the inverse of toStatus. Any status not matched here, including Pending, is stored as 1.
 */
private fun statusFlagOf(status: MissionStatus) = when (status) {
    is Completed -> 4
    is Failed -> 3
    is Running -> 2
    else -> 1
}

private fun MissionTask.applyJob(job: Job) {
    info.saveName = job.name
    info.savePath = job.path
    info.rangeFlag = job.range

    val totalSize = job.totalSize
    val status = MissionStatus(job.currentSize, totalSize, false)
    this.totalSize = totalSize
    this.status = job.toStatus(status)
}
