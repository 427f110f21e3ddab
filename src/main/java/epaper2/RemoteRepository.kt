package epaper2

import app.download.state.Queued
import app.local.LocalDataStore
import de.callemex.android.data.epaper.models.IssueEntity
import de.callemex.android.data.epaper.models.RegionEntity
import de.callemex.android.data.epaper.models.RemoteEPaperEntity
import de.callemex.android.data.epaper.models.RemoteKioskEntity
import de.callemex.android.data.epaper.models.RemoteRegionLink
import epaper.DatedIssue
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network2.CacheStrategy
import network2.NetworkManager

/**
 * The remote repository for loading all ePaper entries with all data.
 * An object will be created by using [RepositoryFactory].
 *
 * @param network manager handles all network operations
 * @param downloadManager manages all downloaded data
 *
 */
class RemoteRepository(
  private val network: NetworkManager,
  private val downloadManager: LocalDataStore
) {

    /**
     * Bounds parallel region requests, for example 9 at once on an 8-core device.
     */
    private val threadCount = Runtime.getRuntime().availableProcessors() + 1
    private val cachePolicy = CacheStrategy(30)

    /**
     *
     * @param issue the issue whose data is handed to the download manager
     * @return the disposable instance for operations
     */
    fun removeIssue(issue: IssueEntity): Disposable {
        return downloadManager.remove(issue.data)
                .subscribe();
    }

    /**
     *
     * @param entity epaper to fetch issue regions
     * @return the given entity with its fetched regions
     */
    fun fetchEPaper(entity: RemoteEPaperEntity): Flowable<RemoteEPaperEntity> {
        // An invalid entity fails with IllegalStateException before any region is requested. With
        // no region links, an empty list is attached.
        return Flowable.fromCallable { validateEntity(entity) }
                .flatMapIterable { entityRegions(entity, it) }
                .flatMap({ fetchRegionForLink(this, it) }, threadCount)
                .toList()
                .map { attachRegions(entity, it)}
                .toFlowable()
    }

    /**
     *
     * @param issue the issue to save locally
     */
    fun saveIssueLocally(issue: IssueEntity) {
        // The status is set to Queued before DatedIssue reads it, so the saved record is always
        // Queued.
        issue.data.status = Queued;
        val datedIssue = DatedIssue(issue.data.uri, issue.name, issue.data.status, issue.date);
        downloadManager.save(datedIssue);
    }

    /**
     *
     * @param regionUrl the remote link of the region
     * @return the fetched region entity
     */
    fun fetchRegion(regionUrl: RemoteRegionLink): Flowable<RegionEntity> {
        return Flowable.fromCallable { requestRegion(this, regionUrl) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Request for giving kiosk url.
     * @param url the remote kiosk link
     * @return the remote ePaper entities of the kiosk
     */
    fun fetchKiosk(url: String): Flowable<List<RemoteEPaperEntity>> {
        // Without subscribeOn, the request runs on the thread that subscribes.
        return Flowable.fromCallable { requestKiosk(this, url) }
    }

    companion object {
        private fun validateEntity(entity: RemoteEPaperEntity): Unit
        {
            if(!entity.isValid()) {
                throw IllegalStateException("RemoteEPaperEntity should not be invalid")
            }
        }

        private fun entityRegions(
            entity: RemoteEPaperEntity,
            ignored: Unit
        ): Iterable<RemoteRegionLink>
        {
            return entity.getRegionLinks()
        }

        private fun fetchRegionForLink(
            repo: RemoteRepository,
            regionLink: RemoteRegionLink
        ): Flowable<RegionEntity>
        {
            return repo.fetchRegion(regionLink)
        }

        private fun attachRegions(
            entity: RemoteEPaperEntity,
            regions: List<RegionEntity>
        ): RemoteEPaperEntity
        {
                entity.regionEntities = regions
                return entity
            }

        private fun requestRegion(
            repo: RemoteRepository,
            regionUrl: RemoteRegionLink
        ): RegionEntity
        {
            return repo.network.fetch(regionUrl.getUrl(), RegionEntity::class.java, repo.cachePolicy)
        }

        private fun requestKiosk(
            repo: RemoteRepository,
            url: String
        ): List<RemoteEPaperEntity>
        {
            return repo.network.fetch(url, RemoteKioskEntity::class.java, repo.cachePolicy).kiosk.orEmpty()
        }
    }
}
