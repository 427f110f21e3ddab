/*
 * Defines the data contract for epaper issues: listing, region settings, downloads and read state.
 */
package epaper

import app.download.state.DownloadItem
import app.magazine.model.Issue
import app.magazine.model.Magazine
import app.magazine.model.MagazineLibrary
import io.reactivex.Single
import io.reactivex.Flowable

/**
 * Most calls return RxJava Single or Flowable streams, so the work runs only on subscription.
 */
interface EpaperRepository {
    fun observeRegionChanged(): Flowable<Boolean>
    fun deleteAllIssues(): Single<Boolean>
    fun hasSubscription(): Boolean
    fun saveSetting(ePaperId: String, regionId: String)
    fun getIssueList(): Single<MagazineLibrary>
    /**
     * Returns null when no issue with that id is found, instead of a stream.
     */
    fun findIssueById(issueId: String): Issue?

    fun refresh()

    /**
     * kioskUrl is passed in separately; it is not derived from ePaperId.
     */
    fun getKioskEntry(ePaperId: String, kioskUrl: String): Single<Magazine>
    /**
     * Can return null when no region is stored for the given epaper.
     */
    fun getSelectedRegion(ePaperId: String): String?
    fun observeDownload(issue: Issue): Flowable<DownloadItem>
    /**
     * removeIssue, fetchIssue, deleteIssue and markIssueRead each emit the affected issue.
     */
    fun removeIssue(issue: Issue): Single<Issue>
    fun fetchIssue(issue: Issue): Single<Issue>
    fun deleteIssue(issue: Issue): Single<Issue>
    fun markIssueRead(issue: Issue): Single<Issue>
    fun clearCache()
}
