// Stand-in for the download library's mission manager (RxDownload's
// zlc.season.rxdownload3.core.DownloadCore, which its RxDownload object hands each call to), which
// no registry serves. Written from the app's callers (app.download.DownloadService,
// app.di.network.RxDownloadManager): it creates missions, downloads their files over OkHttp
// (resuming partial files with a Range request when the server allows it), reports status and
// progress, stops, deletes and lists them, and keeps them in the configured DbActor. Settings come
// from DownloadConfig.
package zlc.season.rxdownload3.core

import android.util.Log
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Keeps one entry per mission tag in memory, each holding the RealMission, a BehaviorProcessor
 * that replays its latest status and the running call and job. Every status change goes through
 * publish, which sets the mission's status, saves it to the DbActor when the store is enabled, and
 * emits it. A started mission is queued on a fixed pool sized by DownloadConfig's maxMissions. Its
 * file is fetched with one OkHttp request into a ".part" file, resumed with a Range header, and
 * renamed to the save name on success. DownloadConfig.init must run before any call, or reading
 * the config throws IllegalStateException.
 */
class DownloadCore {
    private class Entry(val task: RealMission) {
        val statuses: BehaviorProcessor<Status> = BehaviorProcessor.createDefault(task.status)
        @Volatile var call: Call? = null
        @Volatile var job: Future<*>? = null
        @Volatile var stopped = false
    }

    private val entries = LinkedHashMap<String, Entry>()
    private var executor: ExecutorService? = null

    private val config: DownloadConfig.Builder
        get() = DownloadConfig.current ?: throw IllegalStateException("DownloadConfig.init was not called")

    /** Creates the mission (or finds it) and emits its status from now on. */
    fun create(mission: Mission, autoStart: Boolean): Flowable<Status> =
        Flowable.defer {
            val entry = entryFor(mission)
            if (autoStart) start(entry)
            entry.statuses.onBackpressureLatest()
        }.subscribeOn(Schedulers.io())

    fun createAll(missions: List<Mission>, autoStart: Boolean): Maybe<Any> =
        Maybe.fromCallable<Any> {
            missions.forEach { mission ->
                val entry = entryFor(mission)
                if (autoStart) start(entry)
            }
            missions
        }.subscribeOn(Schedulers.io())

    /** Stops the mission, forgets it and, if asked, deletes its file. */
    fun delete(mission: Mission, deleteFile: Boolean): Maybe<Any> =
        Maybe.fromCallable<Any> {
            val entry = synchronized(entries) { entries.remove(mission.tag) }
                ?: Entry(RealMission(withDefaults(mission)))
            stop(entry)
            if (deleteFile) {
                targetFile(entry.task).delete()
                partFile(entry.task).delete()
            }
            storeOf()?.delete(entry.task)
            entry.task.totalSize = 0
            publish(entry, Status(0, 0, false), persist = false)
            mission
        }.subscribeOn(Schedulers.io())

    fun getAllMission(): Maybe<List<Mission>> {
        val store = storeOf()
        return if (store != null) {
            store.getAllMission().toMaybe()
        } else {
            Maybe.fromCallable { synchronized(entries) { entries.values.map { it.task.actual } } }
        }
    }

    fun stop(mission: Mission): Maybe<Any> =
        Maybe.fromCallable<Any> {
            val entry = entryFor(mission)
            stop(entry)
            val status = entry.task.status
            if (status is Waiting || status is Downloading) publish(entry, Suspend(status))
            mission
        }.subscribeOn(Schedulers.io())

    /** Queues the mission for download unless it is already queued, running or complete. */
    fun start(mission: Mission): Maybe<Any> =
        Maybe.fromCallable<Any> {
            start(entryFor(mission))
            mission
        }.subscribeOn(Schedulers.io())

    private fun storeOf() = config.takeIf { it.useStore }?.store

    private fun entryFor(mission: Mission): Entry = synchronized(entries) {
        entries[mission.tag] ?: createEntry(mission).also { entries[mission.tag] = it }
    }

    private fun withDefaults(mission: Mission) = mission.apply {
        if (saveName.isEmpty()) {
            saveName = url.substringBefore('?').substringAfterLast('/').ifEmpty { tag.hashCode().toString() }
        }
        if (savePath.isEmpty()) savePath = config.downloadDir
    }

    private fun createEntry(mission: Mission): Entry {
        val task = RealMission(withDefaults(mission))
        val store = storeOf()
        if (store != null) {
            if (store.isExists(task)) store.read(task) else store.create(task)
        }
        // Nothing runs before this manager existed, so a stored queued or running mission is paused.
        val status = task.status
        if (status is Waiting || status is Downloading) task.status = Suspend(status)
        return Entry(task)
    }

    private fun start(entry: Entry) {
        val status = entry.task.status
        if (status is Waiting || status is Downloading || status is Succeed) return
        entry.stopped = false
        publish(entry, Waiting(status))
        entry.job = executor().submit { download(entry) }
    }

    private fun stop(entry: Entry) {
        entry.stopped = true
        entry.call?.cancel()
        entry.job?.cancel(true)
    }

    @Synchronized
    private fun executor(): ExecutorService =
        executor ?: Executors.newFixedThreadPool(config.maxMissions).also { executor = it }

    private fun targetFile(task: RealMission) = File(task.actual.savePath, task.actual.saveName)

    private fun partFile(task: RealMission) = File(task.actual.savePath, task.actual.saveName + ".part")

    private fun download(entry: Entry) {
        if (entry.stopped) return
        val task = entry.task
        val part = partFile(task)
        try {
            File(task.actual.savePath).mkdirs()
            val offset = if (task.actual.rangeFlag != false && part.exists()) part.length() else 0L
            val request = Request.Builder().url(task.actual.url).apply {
                if (offset > 0) header("Range", "bytes=$offset-")
            }.build()
            val call = config.client().newCall(request)
            entry.call = call
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${task.actual.url}")
                val body = response.body ?: throw IOException("Empty response for ${task.actual.url}")
                val resumed = response.code == 206
                task.actual.rangeFlag = resumed || response.header("Accept-Ranges") == "bytes"
                var current = if (resumed) offset else 0L
                val length = body.contentLength()
                task.totalSize = if (length >= 0) current + length else -1
                publish(entry, Downloading(Status(current, task.totalSize, length < 0)))
                FileOutputStream(part, resumed).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(BUFFER_SIZE)
                    var lastReport = System.currentTimeMillis()
                    while (true) {
                        if (entry.stopped) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        current += read
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now
                            publish(entry, Downloading(Status(current, task.totalSize, length < 0)), progress = true)
                        }
                    }
                }
                if (task.totalSize < 0) task.totalSize = current
                val target = targetFile(task)
                target.delete()
                if (!part.renameTo(target)) throw IOException("Cannot save ${target.absolutePath}")
                publish(entry, Succeed(Status(current, task.totalSize, false)))
            }
        } catch (e: Exception) {
            if (entry.stopped) return
            log("mission ${task.actual.tag} failed: $e")
            publish(entry, Failed(Status(part.length(), task.totalSize, false), e))
        } finally {
            entry.call = null
        }
    }

    private fun publish(entry: Entry, status: Status, persist: Boolean = true, progress: Boolean = false) {
        entry.task.status = status
        log("mission ${entry.task.actual.tag}: $status")
        if (persist) {
            storeOf()?.let { if (progress) it.update(entry.task) else it.updateStatus(entry.task) }
        }
        entry.statuses.onNext(status)
    }

    private fun log(message: String) {
        if (DownloadConfig.current?.debug == true) Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "DownloadCore"
        const val BUFFER_SIZE = 64 * 1024
        const val PROGRESS_INTERVAL_MS = 300L
    }
}
