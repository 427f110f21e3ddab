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
import gy.c1_2
import gy.e1_2
import gy.f1
import gy.j_2
import gy.n_2
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ky.d_2
import okhttp3.OkHttpClient

class RxDownloadManager(application: Application,
                        okHttpClient: OkHttpClient,
                        isDebug: Boolean,
                        private val notificationFactory: DownloadNotifier,
                        rxDownloadConfig: gy.b_2 = gy.b_2.a,
                        appDatabase: AppDatabase,
                        _rxDownload: fy.a_2? = null,
                        private val availableStorage: () -> Long = { DeviceInfo.getAvailableStorageBytes() }
) : LocalDataStore {

    // Lazy, so the default instance is not fetched until first use, which comes after init has
    // applied the configuration.
    private val rxDownload: fy.a_2 by lazy { _rxDownload ?: fy.a_2.a }
    private val activeObservables = mutableMapOf<String, Flowable<DownloadItem>>()
    private val disposables = mutableMapOf<String, Disposable>()

    override fun save(item: DownloadItem) {
        val disposable = observe(item)
            .subscribe(::disposeFinished, ::logError)
        disposables[item.uri.toString()] = disposable

        rxDownload
            .f(item.toMission())
            .subscribe()

        // Only titled items are registered for notifications, and untitled ones are skipped in
        // updateDownload.
        if (item is TitledDownloadItem) notificationFactory.putDownload(item)
    }

    // One flowable per URI is cached and shared by later calls. Entries are only ever added here,
    // never removed.
    override fun observe(item: DownloadItem): Flowable<DownloadItem> =
        activeObservables.getOrPut(item.uri.toString()) {
            // url variant, called with the default for its second argument
            fy.b_2.a_2.a(rxDownload, item.uri.toString(), false, 2, null)
                .map { item.applyStatus(it) }
                .flatMap { onStatusUpdated(it) }
        }

    override fun getAll(): Single<List<DownloadItem>> = rxDownload.e()
        .toFlowable()
        .flatMapIterable { it }
        .flatMap { it.asDataObservable() }
        .toList()

    override fun insert(item: DownloadItem): Single<Boolean> =
        rxDownload.d(item.toMission(), true).flatMapSingle { Single.just(true) }

    override fun insertAll(items: List<DownloadItem>): Single<Boolean> =
        when {
            // An empty list succeeds at once without querying.
            items.isEmpty() -> Single.just(true)
            else -> items.map { it.toMission() }
                .queryMissions()
                .flatMap { Flowable.fromIterable(it) }
                .flatMap { it.deleteMission() }
                .toList()
                .map { true }
        }

    override fun deleteAll(): Single<Boolean> = rxDownload.e()
        .toFlowable()
        .flatMap { list -> list.queryMissions() }
        .flatMap { Flowable.fromIterable(it) }
        .concatMap { it.deleteMission() }
        .toList()
        .map { true }

    // The mission is keyed by the URI string. Its h flag is true only for titled items.
    private fun DownloadItem.toMission() = n_2(uri.toString())
        .apply { h(this@toMission is TitledDownloadItem) }

    // firstElement takes only the current status and then completes, so getAll does not keep
    // listening.
    private fun n_2.asDataObservable() = rxDownload
        .b(this, false)
        .firstElement()
        .toFlowable()
        .map { it.asDataObject(this) }

    private fun c1_2.asDataObject(mission: n_2) =
        DownloadItem(Uri.parse(mission.g()), JobFactory.fromStatus(this))

    // An e1_2 status is kept on low storage and carries a StorageFullException. For f1 or j_2 on
    // low storage, the download is cancelled instead.
    private fun DownloadItem.applyStatus(downloadStatus: c1_2) = apply {
        val sufficientStorage = downloadStatus.hasSufficientStorage()
        status = when (downloadStatus) {
            !is e1_2 -> {
                if (!sufficientStorage) cancelDownload(this)
                JobFactory.fromStatus(downloadStatus)
            }

            else -> if (sufficientStorage) JobFactory.fromStatus(downloadStatus)
                else JobFactory.fromStatus(downloadStatus, StorageFullException())
        }
    }

    // The cancel result is not observed.
    fun cancelDownload(dataObject: DownloadItem) {
        rxDownload.g(dataObject.toMission()).subscribe()
    }

    // Storage is checked only for e1_2, f1 and j_2. Every other status counts as sufficient.
    // Available storage is read fresh on each call.
    private fun c1_2.hasSufficientStorage() =
        availableStorage().let { available ->
            val storageIrrelevant = this !is e1_2 && this !is f1 && this !is j_2
            storageIrrelevant || run {
                val remainingSpace = f() - e()
                // the remaining bytes plus half again must leave at least 50 MiB free
                val requiredSpace = remainingSpace * 1.5
                // Example: f() = 300,000,000 and e() = 100,000,000 give 200,000,000 remaining and
                // 300,000,000 required. Available storage must then be at least 352,428,800 bytes.
                available - requiredSpace >= 5.24288E7
            }
        }

    private fun onStatusUpdated(dataObject: DownloadItem): Flowable<DownloadItem> {
        timber.log.Timber.d("ePaper download status ${dataObject.status}")
        notificationFactory.updateDownload(dataObject)
        return dataObject.finalizeIfCompleted()
    }

    // A completed item is re-emitted only after the mission list is read, so Completed.uri can be
    // set first.
    private fun DownloadItem.finalizeIfCompleted(): Flowable<DownloadItem> =
        when (status) {
            is Completed -> rxDownload.e()
                .map { missions -> completePath(missions) }
                .toFlowable()
            else -> Flowable.just(this)
        }

    // After the query, the receiver list itself is emitted, not the query result.
    private fun List<n_2>.queryMissions() = rxDownload.c(this, false)
        .toFlowable()
        .flatMap { Flowable.just(this) }

    private fun n_2.deleteMission(): Flowable<Boolean> = rxDownload
        .d(this, true)
        .toFlowable()
        .map { true }

    // If no mission matches the URI, the Completed uri is left unchanged. The cast holds only
    // because this runs on Completed.
    private fun DownloadItem.completePath(missions: List<n_2>) = apply {
        missions.firstOrNull { it.g() == uri.toString() }?.let {
            (status as Completed).uri = Uri.parse("${it.e()}/${it.d()}")
        }
    }

    // Items that are not yet completed keep their subscription.
    private fun disposeFinished(dataObject: DownloadItem) {
        if (dataObject.isCompleted) {
            disposables.remove(dataObject.uri.toString())?.dispose()
        }
    }

    private fun logError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }

    init {
        // Downloads are written under the app's private files directory.
        val downloadDir = "${application.filesDir.absolutePath}/dm"
        val downloadRepository = DownloadRepository(appDatabase.getEPaperDao())

        rxDownloadConfig.r(
            gy.b_2.a_2.r
                .a(application)
                .u(isDebug)
                .v(downloadDir)
                .a(true)
                .t(downloadRepository)
                .b(false)
                .x(object : d_2 {
                    // Every build call returns the same injected client.
                    override fun build(): OkHttpClient = okHttpClient
                })
                .w(1)
        )
    }
}
