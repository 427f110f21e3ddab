/*
 * Describes one remote image that can carry up to six size flavors besides its own URL and
 * dimensions, and maps them onto the ImageContent style slots. isValid() works straight after
 * parsing. selectedFlavor, aspectRatio and, when there is no imageUrl, width and height are only
 * set by postProcess(), so it must run before they are read. createDefaultLink() builds a
 * LinkEntity from the link URL or the entity's own id.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.gallery.ImageContent
import app.util3.aspectRatio
import app.util3.extractId
import app.util3.noId

open class ImageEntity(
        @field:Expose @field:SerializedName(value = "imageURL") private var imageUrl: String? = null,
        @field:Expose @field:SerializedName(value = "height") private var height: Int = 0,
        @field:Expose @field:SerializedName(value = "width") private var width: Int = 0,
        @field:Expose @field:SerializedName(value = "imageCaption") private val imageCaption: String? = null,
        @field:Expose @field:SerializedName(value = "altText") private val altText: String? = null,
        @field:Expose @field:SerializedName(value = "source") private val source: String? = null,

        @field:Expose @field:SerializedName(value = "cnvHeadline") private val conversionHeadline: String? = null,
        @field:Expose @field:SerializedName(value = "cnvText") private val conversionText: String? = null,

        @field:Expose @field:SerializedName(value = "portrait") private val portraitFlavor: ImageFlavorEntity? = null,
        @field:Expose @field:SerializedName(value = "banner") private val bannerFlavor: ImageFlavorEntity? = null,
        @field:Expose @field:SerializedName(value = "landscape") private val landscapeFlavor: ImageFlavorEntity? = null,
        @field:Expose @field:SerializedName(value = "square") private val squareFlavor: ImageFlavorEntity? = null,
        @field:Expose @field:SerializedName(value = "aTeaser") private val aTeaserFlavor: ImageFlavorEntity? = null,
        @field:Expose @field:SerializedName(value = "superATeaser") private val superATeaserFlavor: ImageFlavorEntity? = null,
        @field:Expose @field:SerializedName("inlineAlign") private val inlineAlign: Int = 0,
        @field:Expose @field:SerializedName("linkURL") private var linkUrl: String = ""): LinkableContentEntity(), ImageContent, PostProcessable {
    override val credit: String
        get() = imageCaption ?: ""
    // Elvis only catches null, so an empty imageUrl is returned as is. The flavor label is used
    // only when imageUrl is null and postProcess() has chosen a flavor.
    override val description: String
        get() = imageUrl ?: selectedFlavor?.label ?: ""

    // Null until postProcess() runs, and stays null when no flavor is valid.
    var selectedFlavor: ImageContent.ImageStyle? = null
    override var aspectRatio = -1f
    override val span: Int
        get() = width
    override val quaternaryStyle: ImageContent.ImageStyle?
        get() = portraitFlavor
    override val tertiaryStyle: ImageContent.ImageStyle?
        get() = aTeaserFlavor
    override val secondaryStyle: ImageContent.ImageStyle?
        get() = landscapeFlavor
    override val primaryStyle: ImageContent.ImageStyle?
        get() = squareFlavor
    override val fallbackStyle: ImageContent.ImageStyle?
        get() = superATeaserFlavor
    override val order: Int
        get() = height
    override val captionStyle: ImageContent.ImageStyle?
        get() = bannerFlavor
    override val caption: String
        get() = source ?: ""

    // Only an inlineAlign equal to 1 counts; the default 0 and any other value do not.
    override val inline: Boolean get() {
        return inlineAlign == 1
    }

    // Needs no prior postProcess(); a blank imageUrl counts as absent.
    override fun isValid(): Boolean {
        // Valid when any flavor that postProcess() can select is valid, or imageUrl is set.
        return (bannerFlavor?.isValid() == true
                || squareFlavor?.isValid() == true
                || portraitFlavor?.isValid() == true
                || aTeaserFlavor?.isValid() == true
                || landscapeFlavor?.isValid() == true
                || superATeaserFlavor?.isValid() == true
                || !imageUrl.isNullOrBlank())
    }

    override fun createDefaultLink(): Link {
        // A non-blank linkUrl wins; otherwise the entity's own id is used, or Int.noId() when that
        // is null.
        val targetId = if (!this@ImageEntity.linkUrl.isBlank()) {
            this@ImageEntity.linkUrl.extractId()
        } else {
            this@ImageEntity.coremediaId
                    ?: Int.noId()
        }
        val targetTypeName = targetType
        // A null or blank targetType falls back to the pooled image link type.
        val linkType = if (targetTypeName.isNullOrBlank()) LinkTypesPool.getImage() else LinkType(targetTypeName)
        // as? gives null for any subscription that is not a SubscriptionEntity.
        return LinkEntity(targetId, linkType, linkUrl).apply { setSubscription(this@ImageEntity.getSubscription() as? SubscriptionEntity) }

    }

    // Each valid landscape, aTeaser, superATeaser and portrait flavor computes its own aspect
    // ratio before the selection below.
    override fun postProcess() {
        // catch the valid ones first
        if (landscapeFlavor?.isValid() == true) {
            landscapeFlavor.postProcess()
        }
        if (aTeaserFlavor?.isValid() == true) {
            aTeaserFlavor.postProcess()
        }
        if (superATeaserFlavor?.isValid() == true) {
            superATeaserFlavor.postProcess()
        }
        if (portraitFlavor?.isValid() == true) {
            portraitFlavor.postProcess()
        }


        // The first valid flavor wins, in the order landscape, aTeaser, superATeaser, portrait,
        // banner, square. For example, an invalid landscape with a valid aTeaser and a valid
        // portrait selects aTeaser.
        selectedFlavor = if (landscapeFlavor?.isValid() == true) {
            landscapeFlavor
        } else if (aTeaserFlavor?.isValid() == true) {
            aTeaserFlavor
        } else if (superATeaserFlavor?.isValid() == true) {
            superATeaserFlavor
        } else if (portraitFlavor?.isValid() == true) {
            portraitFlavor
        } else if (bannerFlavor?.isValid() == true) {
            bannerFlavor
        } else if (squareFlavor?.isValid() == true) {
            squareFlavor
        } else {
            null
        }
        // Dimensions from JSON are kept when imageUrl is set; otherwise they come from the
        // selected flavor. For example, an aTeaser with w=800, h=450 gives width 800 and height
        // 450, and no selection gives 0 for both.
        if (this@ImageEntity.imageUrl.isNullOrBlank()) {
            height = selectedFlavor?.padding ?: 0
        }

        if (this@ImageEntity.imageUrl.isNullOrBlank()) {
            width = selectedFlavor?.span ?: 0
        }

        // Runs last so it sees the final width and height.
        aspectRatio = aspectRatio(width, height)
    }

    companion object
}
