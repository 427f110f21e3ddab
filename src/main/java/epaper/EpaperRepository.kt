package epaper

import app.download.state.DownloadItem
import app.magazine.model.Issue
import app.magazine.model.Magazine
import app.magazine.model.MagazineLibrary
import io.reactivex.d0_2
import io.reactivex.i_2

interface EpaperRepository {
    fun observeLogin(): i_2<Boolean>
    fun isLoggedIn(): d0_2<Boolean>
    fun hasSubscription(): Boolean
    fun saveSetting(key: String, value: String)
    fun getIssueList(): d0_2<MagazineLibrary>
    /**
     * Returns null when no issue with this id is known.
     */
    fun findIssueById(issueId: String): Issue?

    fun refresh()

    /**
     * kioskUrl is passed in separately; buildKioskUrl derives one from the same ePaperId.
     */
    fun getKioskEntry(ePaperId: String, kioskUrl: String): d0_2<Magazine>
    fun buildKioskUrl(ePaperId: String): String
    fun observeDownload(issue: Issue): i_2<DownloadItem>
    fun downloadIssue(issue: Issue): d0_2<Issue>
    fun fetchIssue(issue: Issue): d0_2<Issue>
    fun deleteIssue(issue: Issue): d0_2<Issue>
    fun markIssueRead(issue: Issue): d0_2<Issue>
    fun clearCache()
}
