package de.callemex.android.data.remote

import app.article3.TeaserData
import app.gallery.ImageContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Image gallery read from JSON ("imageGallery"): its images are the child nodes, laid out in
 * columns and rows, inline in the text or as a lead element.
 */
class ImageGalleryEntity : RichContentEntity(), TeaserData {
    @Expose
    @SerializedName("__childNodes__")
    private var childNodes: List<ImageEntity>? = null

    @Expose
    @SerializedName("columns")
    override var columns: Int = 0

    @Expose
    @SerializedName("rows")
    override var rows: Int = 0

    @Expose
    @SerializedName("imageURL")
    override var imageUrl: String? = null

    @Expose
    @SerializedName("text")
    override var text: String? = null

    @Expose
    @SerializedName("title")
    override var title: String? = null

    @Expose
    @SerializedName("imageCaption")
    override var caption: String? = null

    @Expose
    @SerializedName("linkLabel")
    override var linkLabel: String? = null

    @Expose
    @SerializedName("inlineAlign")
    private var inlineAlign: Int = 0

    /**
     * Only 1 means inline, as for single images.
     */
    override val isInline: Boolean
        get() = inlineAlign == 1

    /**
     * The gallery takes the aspect ratio of its first image, 0 when it has none.
     */
    override val aspectRatio: Float
        get() = items.firstOrNull()?.aspectRatio ?: 0f

    override val items: List<ImageContent>
        get() = childNodes.orEmpty()

    /**
     * A gallery without images is not shown.
     */
    override fun isValid(): Boolean = items.isNotEmpty()

    companion object
}
