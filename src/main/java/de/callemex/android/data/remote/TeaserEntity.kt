/*
 * Holds a teaser read from JSON and exposes its kicker, ressort, title and images through the
 * ContentItem properties. postProcess has to run after deserialization: it turns
 * targetPublicationDate into publicationDate, and date and toVideoTeaser both read that value.
 * createDefaultLink builds a link from linkURL and targetType. toVideoTeaser merges this teaser
 * with a leading VideoTeaserEntity child node into a new VideoTeaserEntity.
 */
package de.callemex.android.data.remote

import android.net.Uri
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import teaser.date.DatedItem
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.util3.extractId
import app.util3.getQueryParameterIgnoreCase
import app.util3.noId
import app.util3.unknownString
import app.gallery.ImageContent
import app.article4.ContentItem

open class TeaserEntity(
    @Expose @SerializedName("kicker") private val kicker: String? = null,
    @Expose @SerializedName("title") private val teaserTitle: String? = null,
    @Expose @SerializedName("text") private val text: String? = null,
    @Expose @SerializedName("linkURL") private val linkURL: String? = null,
    @Expose @SerializedName("images") private val teaserImages: RemoteImagesEntity? = null,
    @Expose @SerializedName("sharingURL") private val sharingUrl: String? = null,
    @Expose @SerializedName("targetPublicationDate") private val targetPublicationDate: String? = null,
    @Expose @SerializedName("targetBreadcrumbRessort") private val targetBreadcrumbRessort: String? = null,
    @Expose @SerializedName("renderText") private val renderText: Int = 0,
    @Expose @SerializedName("__childNodes__") private val childNodes: List<ContentEntity>? = null,
    targetType: String? = "",
    doctype: String? = "",
    docpath: String? = "",
    wtChannels: WtChannelEntity? = null,
    adStatus: Int = 0,
    ivwCode: String? = "",
    club: String? = "",
    coremediaId: Int? = Int.noId,
    link: Link = LinkEntity()
) : LinkableContentEntity(
    targetType,
    doctype,
    docpath,
    wtChannels,
    adStatus,
    ivwCode,
    club,
    coremediaId,
    link
), ContentItem, PostProcessable {

    companion object

    /**
     * Stays null until setDate runs from postProcess. It also stays null when no usable date
     * string was received.
     */
    var publicationDate: DatedItem? = null
    override var index: Int = 0
    override var position: Int = Int.noId
    override var title: String = String.unknownString

    /**
     * Reads the position, which the rubric sets to its own id.
     */
    override val count: Int
        get() = position

    override val date: DatedItem?
        get() = publicationDate

    override fun getSection() = kicker ?: ""

    /**
     * headlineText comes from the breadcrumb ressort, while sectionText comes from the kicker.
     */
    override fun getHeadline() = targetBreadcrumbRessort ?: ""

    override val headlineText: String?
        get() = getHeadline()

    override val sectionText: String?
        get() = getSection()

    /**
     * True when renderText is exactly 1. It is also true when there is no tertiary image style,
     * and that includes a teaser with no images at all.
     */
    override val isPromoted: Boolean
        get() = renderText == 1 || image?.tertiaryStyle == null

    /**
     * The summary is the teaser's title. The text field is read only by toString and
     * toVideoTeaser.
     */
    override val summary: String?
        get() = teaserTitle ?: ""

    fun getSharingUrl() = sharingUrl ?: ""

    override val image: ImageContent?
        get() = teaserImages

    /**
     * The parent checks must pass and images must be present. A teaser without images is therefore
     * never valid.
     */
    override fun isValid() = super.isValid() && teaserImages != null

    /**
     * The type starts from targetType, and an empty string replaces null. The id stays Int.noId
     * unless linkURL is non-blank. Example: if targetType is "gallery" and linkURL carries a
     * targettype parameter whose LinkType has a name, that parameter's type replaces "gallery".
     */
    override fun createDefaultLink(): Link {
        var linkType = LinkType(targetType ?: "")
        var targetId = Int.noId

        if (!linkURL.isNullOrBlank()) {
            targetId = linkURL.extractId()
            val type = LinkType(Uri.parse(linkURL).getQueryParameterIgnoreCase("targettype"))
            if (type.hasName()) linkType = type
        }
        // The link receives this teaser's subscription only when it is a SubscriptionEntity.
        // Otherwise the as? cast passes null.
        return LinkEntity(targetId, linkType, linkURL ?: "").apply {
            setSubscription(this@TeaserEntity.getSubscription() as? SubscriptionEntity)
        }
    }

    override fun toString() = "TeaserEntity(" +
        "kicker=$kicker, " +
        "title=$teaserTitle, " +
        "text=$text, " +
        "linkURL=$linkURL, " +
        "teaserImages=$teaserImages, " +
        "sharingUrl=$sharingUrl, " +
        "targetPublicationDate=$targetPublicationDate, " +
        "targetBreadcrumbRessort=$targetBreadcrumbRessort" +
        ")"

    /**
     * Returns null unless the first child node is a VideoTeaserEntity. The video fields and the
     * tracking channels come from the child. The texts, link and tracking codes come from this
     * teaser.
     */
    fun toVideoTeaser(): VideoTeaserEntity? {
        if (childNodes?.firstOrNull() !is VideoTeaserEntity) return null
        val child = childNodes[0] as VideoTeaserEntity
        return VideoTeaserEntity(
            child.videoHeadline,
            child.durationText,
            child.sourceText,
            child.validUntil,
            child.showAd,
            child.videoUrls?.copy(),
            child.stream,
            child.adLevels,
            child.inlineAlign,
            child.keywords,
            child.pubDate,
            child.premium,
            kicker = kicker,
            title = teaserTitle,
            text = text,
            linkURL = linkURL,
            teaserImages = RemoteImagesEntity(
                (child.image?.primaryStyle ?: image?.primaryStyle) as ImageFlavorEntity?,
                (child.image?.quaternaryStyle ?: image?.quaternaryStyle) as ImageFlavorEntity?,
                (child.image?.secondaryStyle ?: image?.secondaryStyle) as ImageFlavorEntity?,
                (child.image?.tertiaryStyle ?: image?.tertiaryStyle) as ImageFlavorEntity?,
                (child.image?.captionStyle ?: image?.captionStyle) as ImageFlavorEntity?,
                (child.image?.fallbackStyle ?: image?.fallbackStyle) as ImageFlavorEntity?
            ).apply { postProcess() },
            sharingUrl = getSharingUrl(),
            targetPublicationDate = targetPublicationDate,
            targetBreadcrumbRessort = targetBreadcrumbRessort,
            renderText = renderText,
            targetType = targetType,
            doctype = doctype,
            docpath = docpath,
            wtChannels = child.wtChannels?.copy(),
            adStatus = adStatus,
            ivwCode = ivwCode,
            club = club,
            coremediaId = coremediaId,
            link = link
        ).apply {
            // The subscription comes from the child, but the date comes from this teaser. The date
            // is null if this teaser has not been post-processed yet.
            setSubscription(child.getSubscription())
            publicationDate = this@TeaserEntity.date
        }
    }

    override fun postProcess() = setDate()

    private fun setDate() {
        // A null or blank string gives no date. Any other value is wrapped in a DateEntity using
        // ContentEntity.createDateFormat().
        publicationDate = if (targetPublicationDate != null && !targetPublicationDate.isBlank())
            DateEntity(targetPublicationDate, ContentEntity.createDateFormat())
        else null
    }
}
