/*
 * Holds one e-paper issue parsed by Gson and presents it to the magazine layer as an Issue. Gson
 * fills the raw nullable fields. postProcess then derives the issue date and the download item.
 * RegionEntity.postProcess afterwards overwrites the region name and subscription id. Getters
 * replace nulls with "" or Int.noId(). isValid then decides whether the issue can be shown.
 */
package de.callemex.android.data.epaper.models

import android.net.Uri
import app.download.state.DownloadItem
import app.magazine.model.Issue
import de.callemex.android.data.remote.typeadapter.PostProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.noId
import app.util3.parseDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IssueEntity(
    @SerializedName("date") @Expose private val _dateString: String?,
    @SerializedName("coverUrl") @Expose private val _coverImageUrl: String?,
    @SerializedName("pageCount") @Expose private val _pageCount: Int?,
    @SerializedName("pdfUrl") @Expose private val _url: String?,
    @SerializedName("pages") @Expose private val _pages: List<PageEntity>,
    @SerializedName("id") @Expose private val _id: String?,
    @SerializedName("regionName") @Expose private var regionName: String,
    @SerializedName("subscriptionId") @Expose private var regionClubId: String
) : Issue, PostProcessable {

    /**
     * The date and download item are lateinit and are set only by postProcess or copyOf, so
     * getDate, getData and toString must not run before one of those.
     */
    private lateinit var _date: Date
    private lateinit var _data: DownloadItem

    override fun getDescription(): String {
        return regionClubId
    }

    override fun getData(): DownloadItem {
        return _data
    }

    override fun getDate(): Date {
        return _date
    }

    override fun getId(): String {
        return _id ?: ""
    }

    override fun getName(): String {
        return regionName
    }

    override fun getPageCount(): Int {
        // A missing page count becomes Int.noId(), and isValid treats that value as invalid.
        return _pageCount ?: Int.noId()
    }

    /**
     * An issue with no pdfUrl fails here, because postProcess maps a null or blank URL to
     * Uri.EMPTY. Only the first page is checked.
     */
    override fun isValid(): Boolean {
        return getPageCount() != Int.noId() &&
                getId().isNotBlank() &&
                getCoverUrl().isNotBlank() &&
                (getData().uri != Uri.EMPTY) &&
                _pages.isNotEmpty() &&
                _pages[0].isValid() &&
                ::_date.isInitialized
    }

    override fun getAspectRatio(): Float {
        // With no pages the ratio is 0f, the same value PageEntity uses for a missing ratio.
        return _pages.firstOrNull()?.getAspectRatio() ?: 0f
    }

    fun getPages(): List<PageEntity> {
        return _pages
    }

    fun setSubscriptionId(subscriptionId: String) {
        this.regionClubId = subscriptionId
    }

    fun setRegionName(regionName: String) {
        this.regionName = regionName
    }

    override fun getCoverUrl(): String {
        return _coverImageUrl ?: ""
    }

    override fun toString(): String {
        return "IssueEntity(_dateString=$_dateString, _coverImageUrl=$_coverImageUrl, _pageCount=$_pageCount, _url=$_url, _pages=$_pages, _id=$_id, _status=${getData().status}, _date=$_date)"
    }

    override fun postProcess() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Parses the date as yyyy-MM-dd in the default locale and falls back to the current time
        // when parseDate gives null. The lateinit date is therefore always set after this call.
        _date = _dateString.parseDate(format) ?: Date()

        _data = if (!_url.isNullOrBlank()) {
            DownloadItem(Uri.parse(_url))
        } else {
            DownloadItem(Uri.EMPTY)
        }
    }

    companion object {

        /**
         * The argument must be an IssueEntity, or the cast throws. The copy keeps only a rebuilt
         * first page and gets an empty date string. It never calls postProcess; it takes the date
         * and download item straight from the source.
         */
        fun copyOf(issue: Issue): IssueEntity {
            val page: PageEntity? = if ((issue as IssueEntity).getPages().isNotEmpty()) {
                with(issue.getPages()[0]) {
                    PageEntity(getAspectRatio(), getThumbUrl(), getPreviewUrl(), getPageNumbers())
                }
            } else null
            val originCopy = IssueEntity(
                "",
                issue.getCoverUrl(),
                issue.getPageCount(),
                issue.getData().uri.toString(),
                if (page != null) listOf(page) else emptyList(),
                issue.getId(),
                issue.getName(),
                issue.getDescription()
            ).apply {
                // The date is cloned so that changing the copy's Date leaves the original
                // untouched. The DownloadItem is the same object in both issues.
                _date = issue.getDate().clone() as Date
                _data = issue.getData()
            }
            return originCopy
        }
    }

}
