/*
 * A banner ad read by Gson from a link URL and an image. It builds its link from that URL and
 * offers the image as adsSettings. It counts as valid only with a named link type, a valid URL and
 * an image whose caption style is valid.
 */
package de.callemex.android.data.remote

import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import advertising.AdvertisingVideo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.extractId
import app.util3.isValidUrl
import app.util3.noId
import app.util3.unknownString
import app.gallery.ImageContent

data class BannerEntity(
        @Expose @SerializedName("linkURL") private val linkUrl: String? = "",
        @Expose @SerializedName("images") private val image: ImageEntity? = null
) : LinkableContentEntity(), AdvertisingVideo {

    /**
     * Starts as noId; count reads this value.
     */
    override var position: Int = Int.noId()
    override var title: String = String.unknownString()

    /**
     * Reads the position, which the rubric sets to its own id.
     */
    override val count: Int
        get() = position

    override fun createDefaultLink(): Link {
        // A null or blank URL gives noId; otherwise the id comes from extractId on the URL.
        val linkId = linkUrl.takeUnless { it.isNullOrBlank() }?.extractId() ?: Int.noId()
        return LinkEntity(linkId, LinkType(targetType.orEmpty()), linkUrl.orEmpty())
    }

    override val adsSettings: ImageContent?
        get() = image

    /**
     * A missing image or caption style makes this false.
     */
    override fun isValid(): Boolean = link.linkType.hasName() && link.url.isValidUrl() && image?.captionStyle?.isValid() == true

    /**
     * Equality and hashCode both look only at linkUrl and image, so position, title and inherited
     * state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerEntity) return false
        return linkUrl == other.linkUrl && image == other.image
    }

    override fun hashCode(): Int {
        var result = linkUrl?.hashCode() ?: 0
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    companion object {
    }

}
