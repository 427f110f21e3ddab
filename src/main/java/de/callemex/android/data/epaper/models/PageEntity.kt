/*
 * Holds one page preview of an issue as parsed by Gson. Getters turn missing values into 0f, "" or
 * an empty list, and isValid rejects a page if any of these is missing.
 */
package de.callemex.android.data.epaper.models

import de.callemex.android.data.lean.model.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PageEntity(
    @SerializedName("aspectRatio") @Expose private val _aspectRatio: Float?,
    @SerializedName("thumbUrl") @Expose private val _thumbUrl: String?,
    @SerializedName("previewUrl") @Expose private val _previewUrl: String?,
    @SerializedName("pageNumbers") @Expose private val _pageNumber: List<Int>?
) : BaseModel {

    fun getPreviewUrl(): String {
        return _previewUrl ?: ""
    }

    fun getAspectRatio(): Float {
        return _aspectRatio ?: 0F
    }

    fun getPageNumbers(): List<Int> {
        return _pageNumber ?: emptyList()
    }

    /**
     * A page with aspect ratio 0 fails together with pages missing URLs or page numbers. 0 is also
     * the value a missing ratio turns into.
     */
    override fun isValid(): Boolean {
        return (getAspectRatio() != 0f &&
                getThumbUrl().isNotBlank() &&
                getPreviewUrl().isNotBlank() &&
                getPageNumbers().isNotEmpty())
    }

    fun getThumbUrl(): String {
        return _thumbUrl ?: ""
    }

    override fun toString(): String {
        return "PageEntity(_aspectRatio=$_aspectRatio, _thumbUrl=$_thumbUrl, _previewUrl=$_previewUrl, _pageNumber=$_pageNumber)"
    }
}
