/*
 * Implements LocalDataStore on top of DownloadService missions keyed by URI string. save
 * subscribes to the item's status stream, resumes its mission and then registers titled items with
 * DownloadNotifier. Each status update is written into the item and checked against free storage,
 * which can pause the mission. The update is then passed to the notifier and, once Completed,
 * given the saved file path. Streams and subscriptions are cached per URI, and init configures the
 * library once at construction.
 */
package app.di.network

import android.app.Application
import android.net.Uri
import app.download.state.Completed
import app.download.state.DownloadItem
import app.download.state.TitledDownloadItem
import app.download2.DownloadRepository
import app.local.LocalDataStore
import app.util2.DeviceInfo
import de.callemex.android.core.storage.StorageFullException
import de.callemex.android.data.db.AppDatabase
import app.download.DownloadService
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.DownloadConfig
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Suspend
import zlc.season.rxdownload3.core.Waiting
import zlc.season.rxdownload3.http.OkHttpClientFactory

class RxDownloadManager(application: Application,
                        okHttpClient: OkHttpClient,
                        isDebug: Boolean,
                        private val downloadNotifier: DownloadNotifier,
                        rxDownloadConfig: DownloadConfig = DownloadConfig,
                        appDatabase: AppDatabase,
                        _rxDownload: DownloadService? = null,
                        private val availableStorage: () -> Long = { DeviceInfo.getAvailableStorageBytes() }
) : LocalDataStore {

    // Uses the injected service when one is given, otherwise DownloadService itself.
    private val rxDownload: DownloadService by lazy { _rxDownload ?: DownloadService }
    // getOrPut caches the first stream for a URI, which captures that first item, so later observe
    // calls update and emit that instance.
    private val activeObservables = mutableMapOf<String, Flowable<DownloadItem>>()
    // A second save for the same URI replaces the stored entry.
    private val disposables = mutableMapOf<String, Disposable>()

    // putDownload runs after the resume, so an update emitted before it returns is dropped by the
    // notifier as unknown.
    override fun save(item: DownloadItem) {
        val disposable = observe(item)
            .subscribe(::disposeFinished, ::logError)
        disposables[item.uri.toString()] = disposable

        rxDownload
            .resumeMission(item.toMission())
            .subscribe()

        if (item is TitledDownloadItem) downloadNotifier.putDownload(item)
    }

    override fun observe(item: DownloadItem): Flowable<DownloadItem> =
        activeObservables.getOrPut(item.uri.toString()) {
            // url variant, called with the default for its second argument
            rxDownload.startDownload(item.uri.toString())
                .map { item.applyStatus(it) }
                .flatMap { onStatusUpdated(it) }
        }

    // Each mission contributes only its first status, so the list is a snapshot rather than a live
    // view.
    override fun getAll(): Single<List<DownloadItem>> = rxDownload.getMissions()
        .toFlowable()
        .flatMapIterable { it }
        .flatMap { it.asDataObservable() }
        .toList()

    // Each emission of the removal becomes true; no false is produced here.
    override fun remove(item: DownloadItem): Single<Boolean> =
        rxDownload.removeMission(item.toMission(), true).flatMapSingle { Single.just(true) }

    override fun removeAll(items: List<DownloadItem>): Single<Boolean> =
        when {
            // An empty list returns true without calling the library.
            items.isEmpty() -> Single.just(true)
            else -> items.map { it.toMission() }
                .queryMissions()
                .flatMap { Flowable.fromIterable(it) }
                .flatMap { it.deleteMission() }
                .toList()
                .map { true }
        }

    // concatMap deletes missions one after another, while removeAll's flatMap does not keep that
    // order.
    override fun deleteAll(): Single<Boolean> = rxDownload.getMissions()
        .toFlowable()
        .flatMap { list -> list.queryMissions() }
        .flatMap { Flowable.fromIterable(it) }
        .concatMap { it.deleteMission() }
        .toList()
        .map { true }

    // The mission is keyed by the URI string. Its marked flag is true only for titled items.
    private fun DownloadItem.toMission() = Mission(uri.toString())
        .apply { marked = this@toMission is TitledDownloadItem }

    // startMission is given false as passed, and firstElement stops after one status.
    private fun Mission.asDataObservable() = rxDownload
        .startMission(this, false)
        .firstElement()
        .toFlowable()
        .map { it.asDataObject(this) }

    private fun Status.asDataObject(mission: Mission) =
        DownloadItem(Uri.parse(mission.url), JobFactory.fromStatus(this))

    // A Suspend status is kept on low storage and carries a StorageFullException. For Waiting or Downloading on
    // low storage, the download is cancelled instead.
    private fun DownloadItem.applyStatus(downloadStatus: Status) = apply {
        // Storage is read once per update, before the status is mapped.
        val sufficientStorage = downloadStatus.hasSufficientStorage()
        status = when (downloadStatus) {
            !is Suspend -> {
                // The pause is subscribed without handlers, and the item still takes the incoming
                // status.
                if (!sufficientStorage) cancelDownload(this)
                JobFactory.fromStatus(downloadStatus)
            }

            else -> if (sufficientStorage) JobFactory.fromStatus(downloadStatus)
                else JobFactory.fromStatus(downloadStatus, StorageFullException())
        }
    }

    // Neither the pause result nor its errors are observed here.
    fun cancelDownload(dataObject: DownloadItem) {
        rxDownload.pauseMission(dataObject.toMission()).subscribe()
    }

    // Storage is checked only for Suspend, Waiting and Downloading. Every other status counts as sufficient.
    // Available storage is read fresh on each call.
    private fun Status.hasSufficientStorage() =
        availableStorage().let { available ->
            val storageIrrelevant = this !is Suspend && this !is Waiting && this !is Downloading
            storageIrrelevant || run {
                // When downloadSize reaches totalSize, both are 0, or downloadSize is larger, the
                // remaining bytes are zero or negative. With both at 0, only the 52,428,800 byte
                // margin has to be free.
                val remainingSpace = totalSize - downloadSize
                // the remaining bytes plus half again must leave at least 50 MiB free
                val requiredSpace = remainingSpace * 1.5
                // Example: totalSize = 300,000,000 and downloadSize = 100,000,000 give 200,000,000 remaining and
                // 300,000,000 required. Available storage must then be at least 352,428,800 bytes.
                available - requiredSpace >= 5.24288E7
            }
        }

    // The notifier sees the item before its completed path is filled in.
    private fun onStatusUpdated(dataObject: DownloadItem): Flowable<DownloadItem> {
        timber.log.Timber.d("ePaper download status ${dataObject.status}")
        downloadNotifier.updateDownload(dataObject)
        return dataObject.finalizeIfCompleted()
    }

    // A Completed status waits for the mission list before emitting; any other status is emitted
    // at once.
    private fun DownloadItem.finalizeIfCompleted(): Flowable<DownloadItem> =
        when (status) {
            is Completed -> rxDownload.getMissions()
                .map { missions -> completePath(missions) }
                .toFlowable()
            else -> Flowable.just(this)
        }

    // Each emission of startMissions is replaced by the original mission list.
    private fun List<Mission>.queryMissions() = rxDownload.startMissions(this, false)
        .toFlowable()
        .flatMap { Flowable.just(this) }

    private fun Mission.deleteMission(): Flowable<Boolean> = rxDownload
        .removeMission(this, true)
        .toFlowable()
        .map { true }

    private fun DownloadItem.completePath(missions: List<Mission>) = apply {
        // Only the first mission whose url matches is used; with no match the item is emitted
        // unchanged. The cast holds because this runs only from the Completed branch.
        missions.firstOrNull { it.url == uri.toString() }?.let {
            (status as Completed).uri = Uri.parse("${it.savePath}/${it.saveName}")
        }
    }

    // Disposal removes the subscription entry, but the cached stream for the URI stays in
    // activeObservables.
    private fun disposeFinished(dataObject: DownloadItem) {
        if (dataObject.isCompleted()) {
            disposables.remove(dataObject.uri.toString())?.dispose()
        }
    }

    private fun logError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }

    // The default path is the dm folder under the app's files directory. Library notifications are
    // off, the database actor wraps the EPaper DAO, and the mission limit is 1.
    init {
        val downloadDir = "${application.filesDir.absolutePath}/dm"
        val downloadRepository = DownloadRepository(appDatabase.getEPaperDao())

        rxDownloadConfig.init(
            DownloadConfig.Builder
                .create(application)
                .setDebug(isDebug)
                .setDefaultPath(downloadDir)
                .enableDb(true)
                .setDbActor(downloadRepository)
                .enableNotification(false)
                .setOkHttpClientFacotry(object : OkHttpClientFactory {
                    // Every build returns the same injected client.
                    override fun build(): OkHttpClient = okHttpClient
                })
                .setMaxMission(1)
        )
    }
}
