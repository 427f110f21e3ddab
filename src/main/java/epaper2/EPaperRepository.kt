/*
 * Builds the magazine library either from the remote kiosk when the device is online or from the
 * locally cached kiosk. It also reconciles download records with the issues that kiosk lists. A
 * kiosk fetch runs in a fixed order: fetch the remote ePapers, index their issues by file name in
 * buildKiosk, classify every stored download in storeKioskData, then save the kiosk locally. That
 * order matters because splitDataObjects reads the index built by buildKiosk. The three in-memory
 * collections below hold this shared state: refresh, markIssueRead, observeDownload and
 * hasSubscription read them, and deleteAllIssues clears them.
 */
package epaper2

import android.net.Uri
import app.download.state.Completed
import app.download.state.DownloadItem
import app.download.state.Interrupted
import app.download.state.Pending
import app.download.state.toExpired
import app.local.LocalDataStore
import app.magazine.model.Issue
import app.magazine.model.Magazine
import app.magazine.model.MagazineLibrary
import app.magazine.model.MagazineSection
import app.util2.ConnectivityChecker
import de.callemex.android.data.epaper.models.EPaperEntity
import de.callemex.android.data.epaper.models.IssueEntity
import de.callemex.android.data.epaper.models.KioskEntity
import de.callemex.android.data.epaper.models.RemoteEPaperEntity
import epaper.EpaperRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Fetching all issues including PDF information.
 * Fetch issues if needed.
 *
 * @param store the factory of the local and remote repositories.
 * @param netUtils utility for device connection monitoring.
 * @param kioskUrl the url of the kiosk with all ePaper definitions.
 * @param downloadManager manages the downloaded issue data.
 */
class EPaperRepository(
    private val store: RepositoryFactory,
    private val netUtils: ConnectivityChecker,
    private val kioskUrl: String,
    private val downloadManager: LocalDataStore
) : EpaperRepository {

    /**
     * Both repositories are created from the factory on first access, so constructing this class
     * performs no storage or network setup.
     */
    private val remote by lazy { store.newRemoteRepository() }
    private val local by lazy { store.newLocalRepository() }
    /**
     * Emits true when saveSetting stores a different region and false when the same region is
     * saved again.
     */
    private val regionChangedSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Maps the last path segment of each kiosk issue's data URI to that issue. buildKiosk rebuilds
     * it on every kiosk fetch.
     */
    private val issuesByFileName = HashMap<String, Issue>()
    /**
     * Holds completed downloads whose URI differs from the URI of the kiosk issue with the same
     * file name, keyed by that file name.
     */
    private val pendingDataObjects = HashMap<String, DownloadItem>()
    /**
     * Holds issues whose download was found Interrupted or Pending during the last reconciliation.
     * refresh queues them again.
     */
    private val pendingIssues = ArrayList<Issue>()

    /** {@inheritDoc} */
    override fun getIssueList(): Single<MagazineLibrary> {
        // Connectivity is checked when this method is called, not on subscription. When offline,
        // the local kiosk is read immediately, before anyone subscribes.
        return if (netUtils.isOnline()) fetchKiosk(kioskUrl) else Single.just(local.loadKiosk())
    }

    /** {@inheritDoc} */
    override fun fetchIssue(issue: Issue): Single<Issue> {
        // Deferred with fromCallable, so the issue is queued for download only when the Single is
        // subscribed.
        return Single.fromCallable { storeIssueAndReturn(this@EPaperRepository, issue) }
    }

    /** {@inheritDoc} */
    override fun observeDownload(issue: Issue): Flowable<DownloadItem> {
        // When a stale completed download is recorded for this file name, that item is observed
        // and any Completed status is turned into an expired one. Otherwise the issue's own data
        // is observed.
        return pendingDataObjects.get(issue.data.uri.lastPathSegment ?: "")
            ?.let { dataObj ->
                downloadManager.observe(dataObj).map { updateDataObject(it) }
            } ?: downloadManager.observe(issue.data)
    }

    /** {@inheritDoc} */
    override fun saveSetting(ePaperId: String, regionId: String) {
        // A null stored region never equals regionId, so the first save for an ePaper always
        // stores it and emits true.
        if (regionId != getSelectedRegion(ePaperId)) {
            local.saveSelectedRegion(ePaperId, regionId)
            regionChangedSubject.onNext(true)
        } else {
            regionChangedSubject.onNext(false)
        }
    }

    /** {@inheritDoc} */
    override fun getSelectedRegion(ePaperId: String): String? = local.getSelectedRegion(ePaperId)

    fun getLocalEPaper(ePaperId: String): Single<Magazine> {
        return Single.fromCallable {
            // If no cached magazine has this id, first throws and the Single ends with an error.
            return@fromCallable local.loadKiosk().magazines.first { it.id == ePaperId }
        }
    }

    /** {@inheritDoc} */
    override fun clearCache() {
        // Removes the data of every pending issue. The pending list is cleared only after the
        // download manager reports the removal.
        downloadManager.removeAll(pendingIssues.map { it.data })
            .map { resetPending(this, it) }.subscribe()
    }

    /** {@inheritDoc} */
    override fun removeIssue(issue: Issue): Single<Issue> {
        // Dropping the pending entry afterwards makes observeDownload fall back to the issue's own
        // data.
        return downloadManager.remove(issue.data)
            .map { removeDownloaded(issue, this, it) }
    }

    /** {@inheritDoc} */
    override fun refresh() {
        // fetchIssue has no scheduler, so each save runs during subscribe, inside this loop.
        // Results are ignored and errors are only logged. The list is cleared after the loop
        // finishes.
        pendingIssues.forEach { fetchIssue(it).subscribe({ ignoreIssue(it) }, { logError(it) }) }
        pendingIssues.clear()
    }

    /** {@inheritDoc} */
    override fun findIssueById(issueId: String): Issue? {
        var result: Issue? = null
        // find is used only to stop at the first magazine that holds the issue. The predicate
        // stores the match in result as a side effect.
        local.loadKiosk().magazines.find {
            result = findIssueIn(issueId, it)
            result != null
        }
        return result
    }

    fun findIssueIn(issueId: String, entity: Magazine): Issue? {
        // Only the section of the currently selected region is searched, so an issue that sits
        // only in another region returns null.
        return findRegionIssues(entity)?.issues?.firstOrNull { it.id == issueId }
    }

    /**
     * This file name is the key shared by issuesByFileName and pendingDataObjects.
     */
    fun getFileName(issue: Issue): String? {
        return issue.data.uri.lastPathSegment
    }

    /** {@inheritDoc} */
    override fun markIssueRead(issue: Issue): Single<Issue> {
        val fileName = getFileName(issue)
        // For a non-blank file name with a stale pending download, the stale item is removed, its
        // entry dropped, and the issue queued again. In every other case the issue is returned
        // unchanged.
        return (
            fileName
                .takeUnless { it.isNullOrBlank() }
                ?.let { pendingDataObjects[it] }
                ?.let { dataObj ->
                    downloadManager.remove(dataObj)
                        .map {
                            pendingDataObjects.remove(fileName)
                            observeDownload(issue)
                        }
                        .flatMap { _ -> fetchIssue(issue) }
                }
            )
            ?: Single.just(issue)
    }

    /** {@inheritDoc} */
    override fun getKioskEntry(ePaperId: String, kioskUrl: String): Single<Magazine> {
        // The online path itself falls back to local data on error, so the only difference when
        // offline is that the network is never tried.
        return if (netUtils.isOnline()) getEPaper(kioskUrl, ePaperId) else getLocalEPaper(ePaperId)
    }

    /**
     *
     * @param kioskUrl the kiosk url of all availabel ePaper entries
     * @param ePaperId the ePaper identifier
     * @return the ePaper entity
     */
    fun getEPaper(kioskUrl: String, ePaperId: String): Single<Magazine> {
        // Any remote failure, and also an ePaperId missing from the remote list, resumes with the
        // locally cached magazine.
        return fetchEPapers(kioskUrl)
            .map { findEPaperInList(ePaperId, it) }
            .onErrorResumeNext(getLocalEPaper(ePaperId))
    }

    /** {@inheritDoc} */
    override fun deleteAllIssues(): Single<Boolean> {
        // Once the stored files are deleted, all three in-memory collections are emptied. The work
        // runs on the io scheduler and results arrive on the main thread.
        return downloadManager.deleteAll().flatMap { clearCaches(this@EPaperRepository, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** {@inheritDoc} */
    override fun hasSubscription(): Boolean {
        // True only while the last reconciliation or refresh left at least one interrupted or
        // pending issue.
        return pendingIssues.isNotEmpty()
    }

    /** {@inheritDoc} */
    override fun observeRegionChanged(): Flowable<Boolean> {
        // With LATEST, a slow subscriber receives only the most recent region-change flag.
        return regionChangedSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /** {@inheritDoc} */
    override fun deleteIssue(issue: Issue): Single<Issue> {
        return Single.fromCallable { removeIssueAndReturn(this@EPaperRepository, issue) }
    }

    fun fetchKiosk(kioskUrl: String): Single<MagazineLibrary> {
        // An error at any stage, whether fetching, reconciling or saving, is replaced by the
        // cached local kiosk.
        return fetchEPapers(kioskUrl).map { buildKiosk(this@EPaperRepository, it) }
            .flatMap { kiosk -> storeKioskFor(this@EPaperRepository, kiosk) }
            .map { saveKioskLocally(this@EPaperRepository, it) }
            .onErrorReturn { kioskFallback(this@EPaperRepository, it) }
    }

    /**
     *
     * @param kioskUrl the kiosk url of all ePaper entries
     * @return a [Single] value of all available [ePaper][Magazine]
     */
    fun fetchEPapers(kioskUrl: String): Single<List<Magazine>> {
        // concatMap keeps the kiosk's order: each ePaper's regions are fully fetched before the
        // next ePaper starts.
        return remote.fetchKiosk(kioskUrl)
            .flatMapIterable { asIterable(it)}
            .concatMap { fetchEPaperFor(this, it) }
            .map { asEPaper(it) }
            .toList()
    }

    /**
     *
     * @param entity the remote ePaper entity
     * @return the ePaper entity for the given [remote link][RemoteEPaperEntity]
     */
    fun fetchEPaper(entity: RemoteEPaperEntity): Flowable<EPaperEntity> {
        return remote.fetchEPaper(entity)
            .map { toEPaperEntity(it) }
    }

    /**
     * Sorts the stored downloads into three outcomes. Example: a Completed item "a.pdf" whose
     * indexed issue has a different, non-empty URI goes into pendingDataObjects. A Completed item
     * with no indexed issue, or with no file name, is returned for deletion. An Interrupted or
     * Pending item with an indexed issue adds that issue to pendingIssues.
     */
    fun splitDataObjects(dataObjects: List<DownloadItem>): List<DownloadItem> {
        val dataToDelete = ArrayList<DownloadItem>()
        dataObjects.forEach { dataObj ->
            val fileName = dataObj.uri.lastPathSegment ?: ""
            var pendingIssue: Issue? = issuesByFileName.get(fileName)
            if (dataObj.status is Completed) {
                if (fileName.length > 0 && pendingIssue != null) {
                    val uri = pendingIssue.data.uri
                    if (uri != dataObj.uri && uri != Uri.EMPTY) {
                        pendingDataObjects[fileName] = dataObj
                    }
                } else {
                    // downloaded items with unknown location
                    dataToDelete.add(dataObj)
                }
            } else {
                // Several download items sharing one file name can add the same issue more than
                // once. Statuses other than these two are ignored.
                if ((dataObj.status is Interrupted || dataObj.status is Pending) && pendingIssue != null) {
                    pendingIssues.add(pendingIssue)
                }
            }
        }
        return dataToDelete
    }

    fun findRegionIssues(entity: Magazine): MagazineSection? {
        // A null selected region matches only a section whose id is null.
        val regionId = getSelectedRegion(entity.id)
        return entity.sections.firstOrNull { it.id == regionId }
    }

    fun storeKioskData(kiosk: MagazineLibrary): Single<MagazineLibrary> {
        // Both collections are emptied first so they reflect only the downloads listed by getAll.
        pendingDataObjects.clear()
        pendingIssues.clear()
        return downloadManager.getAll()
            .map { splitDataObjectsFor(this@EPaperRepository, it) }
            .map { deleteStoredData(this@EPaperRepository, it) }
            .map { returnKiosk(kiosk, it) }
    }

    companion object {

        fun removeIssueAndReturn(repo: EPaperRepository, issue: Issue): Issue
        {
            repo.remote.removeIssue(IssueEntity.copyOf(issue))
            return issue
        }

        fun toEPaperEntity(remoteEntity: RemoteEPaperEntity): EPaperEntity
        {
            return remoteEntity.toEPaperEntity()
        }

        fun resetPending(
            repo: EPaperRepository,
            removed: Boolean
        ): Unit
        {
            // The removal result is ignored, and the pending list is cleared even when removal
            // reports false.
            repo.pendingIssues.clear()
        }

        fun asIterable(remoteEntities: List<RemoteEPaperEntity>): Iterable<RemoteEPaperEntity>
        {
            return remoteEntities
        }

        fun fetchEPaperFor(
            repo: EPaperRepository,
            remoteEntity: RemoteEPaperEntity
        ): Flowable<EPaperEntity>
        {
            return repo.fetchEPaper(remoteEntity)
        }

        fun asEPaper(ePaper: EPaperEntity): Magazine
        {
            return ePaper
        }

        fun storeIssueAndReturn(
            repo: EPaperRepository,
            issue: Issue
        ): Issue
        {
            repo.remote.saveIssueLocally(IssueEntity.copyOf(issue))
            return issue
        }

        fun ignoreIssue(issue: Issue): Unit
        {
        }

        fun logError(e: Throwable): Unit
        {
            Timber.e(e)
        }

        fun findEPaperInList(
            ePaperId: String,
            magazines: List<Magazine>
        ): Magazine
        {
            return magazines.first { it.id == ePaperId }
        }

        fun buildKiosk(
            repo: EPaperRepository,
            magazines: List<Magazine>
        ): KioskEntity
        {
            // Every magazine must be an EPaperEntity, otherwise the cast throws and fetchKiosk
            // falls back to the local kiosk.
            var kiosk = KioskEntity(magazines.map { it as EPaperEntity })
            with(repo.issuesByFileName) {
                clear()
                kiosk.magazines
                    .forEach {
                        it.sections.forEach {
                            it.issues.forEach {
                                // Issues without a path segment are not indexed. A later issue
                                // with the same file name overwrites an earlier one.
                                var key = it.data.uri.lastPathSegment
                                if (key != null) {
                                    this[key] = it
                                }
                            }
                        }
                    }
            }
            return kiosk
        }

        fun storeKioskFor(
            repo: EPaperRepository,
            kiosk: KioskEntity
        ): Single<MagazineLibrary>
        {
            return repo.storeKioskData(kiosk)
        }

        fun saveKioskLocally(
            repo: EPaperRepository,
            kiosk: MagazineLibrary
        ): MagazineLibrary
        {
            // The kiosk reaching this step comes from buildKiosk, so the cast matches the
            // KioskEntity produced there.
            repo.local.saveKiosk(kiosk as KioskEntity)
            return kiosk
        }

        fun kioskFallback(
            repo: EPaperRepository,
            error: Throwable
        ): MagazineLibrary
        {
            Timber.e("An error has been occurred by requesting ePaper-Kiosk: '" + error + "'")
            // The error is only logged. Callers get the cached kiosk as if the fetch had
            // succeeded.
            return repo.local.loadKiosk()
        }

        fun clearCaches(
            repo: EPaperRepository,
            deleted: Boolean
        ): Single<Boolean>
        {
            repo.pendingDataObjects.clear()
            repo.issuesByFileName.clear()
            repo.pendingIssues.clear()
            return Single.just(deleted)
        }

        fun removeDownloaded(
            issue: Issue,
            repo: EPaperRepository,
            removed: Boolean
        ): Issue
        {
            repo.pendingDataObjects.remove(issue.data.uri.lastPathSegment)
            return issue
        }

        fun updateDataObject(dataObject: DownloadItem): DownloadItem
        {
            // The item's status is replaced in place, so holders of the same DownloadItem see the
            // expired state too.
            dataObject.status
                .takeIf { it is Completed }
                ?.let { dataObject.status = (it as Completed).toExpired() }
            return dataObject
        }

        fun splitDataObjectsFor(
            repo: EPaperRepository,
            downloads: List<DownloadItem>
        ): List<DownloadItem>
        {
            return repo.splitDataObjects(downloads)
        }

        fun deleteStoredData(
            repo: EPaperRepository,
            dataToDelete: List<DownloadItem>
        ): Unit
        {
            dataToDelete.takeIf { it.isNotEmpty() }?.let {
                Timber.d("delete ${it.size} pdf issues: $it")
                // The deletion is started here without waiting. The kiosk chain continues before
                // the files are removed, and failures are only logged.
                repo.downloadManager.removeAll(it).subscribe({ }, { logError(it) })
            }
        }

        fun returnKiosk(
            kiosk: MagazineLibrary,
            ignored: Unit
        ): MagazineLibrary
        {
            // The Unit from deleteStoredData is discarded so the chain emits the kiosk it was
            // given.
            return kiosk
        }
    }
}
