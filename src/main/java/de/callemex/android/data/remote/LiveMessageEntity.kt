package de.callemex.android.data.remote

import android.text.SpannableStringBuilder
import app.model.TickerItem
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.data.remote.typeadapter.PostProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.tickerview.TickerTextSource
import app.gallery.ImageContent
import app.article3.TeaserData
import app.content2.Subscribable
import link.LinkItem
import content2.ContentSource
import app.content4.Element
import app.article4.ContentItem
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Model that contains the values for a liveticker content
 */
class LiveMessageEntity() : RichContentEntity(), Element, PostProcessable {

    // region Fields

    @Expose
    @SerializedName("editor")
    private var editor: String? = null

    @Expose
    @SerializedName("highlightType")
    private var highlightType: String? = null

    @Expose
    @SerializedName("source")
    private var source: String? = null

    @Expose
    @SerializedName("editorImages")
    private var editorImages: ImageEntity? = null

    @Expose
    @SerializedName("quotation")
    private var quotation: String? = null

    @Expose
    @SerializedName("quotationSource")
    private var quotationSource: String? = null

    @Expose
    @SerializedName("quotationImages")
    private var quotationImages: ImageEntity? = null

    /**
     * Content from one ticker
     */
    @Expose
    @SerializedName("__childNodes__")
    private var childNodes: List<ContentEntity>? = null
    // endregion Fields

    /**
     * The publication date, parsed from [dateText]
     */
    private var publicationDate: Date? = null

    /**
     * Content of this element, built in [buildContentList]
     */
    private lateinit var contentList: List<Subscribable>

    @Expose
    @SerializedName("header")
    private var header: String? = null

    @Expose
    @SerializedName("date")
    private var dateText: String? = null

    @Expose
    @SerializedName("text")
    private var text: String? = null

    @Expose
    @SerializedName("text_below")
    private var textBelow: String? = null

    /**
     * Defaults to -1 when "layout" is absent; type() maps that to UNKNOWN, so isValid returns
     * false.
     */
    @Expose
    @SerializedName("layout")
    private val layout: Int = -1

    /**
     * Both stay empty until postProcess replaces them with the linkified text and text_below.
     */
    private var formattedText: SpannableStringBuilder = SpannableStringBuilder()

    private var formattedTextBelow: SpannableStringBuilder = SpannableStringBuilder()

    // region Functions

    /**
     * Checks every part of the Element and executes
     * a separate check for every specific element, since those are different.
     */
    override fun isValid(): Boolean {
        // The type comes from the layout code; UNKNOWN and any other unlisted type fall to the
        // else branch and are invalid.
        return when (type()) {

            Element.ElementType.PLAIN_TEXT,
            Element.ElementType.STARTING_TEXT -> {
                this.hasText()
            }

            Element.ElementType.IMAGE,
            Element.ElementType.IMAGE_SMALL -> {
                this.isImageValid()
            }

            Element.ElementType.VIDEO -> {
                this.isVideoValid()
            }

            Element.ElementType.IMAGE_GALLERY -> {
                this.isImageGalleryValid()
            }

            Element.ElementType.TEASER -> {
                this.isTeaserValid()
            }

            Element.ElementType.SOCIAL_ELEMENT -> {
                this.isSocialElementValid()
            }

            Element.ElementType.INFO_ELEMENT -> {
                this.isInfoElementValid()
            }

            Element.ElementType.QUOTATION -> {
                this.isQuotationValid()
            }

            Element.ElementType.TELETEXT -> {
                this.isTeletextValid()
            }

            Element.ElementType.INTERACTIVE_GRAPHIC -> {
                this.isInteractiveGraphicValid()
            }

            else -> {
                false
            }
        }
    }
    // endregion Functions

    /**
     * A social element is considered as valid when its header text is not empty.
     */
    private fun isSocialElementValid(): Boolean {
        return hasText()
    }

    /**
     * A teaser is valid only when:
     * - It has text
     * - It holds valid content
     * - Its first content is a [ContentItem]
     */
    private fun isTeaserValid(): Boolean {
        // && short-circuits, so content()[0] is only read after isContentValid has confirmed a
        // non-empty list.
        return isContentValid() && (content()[0] is ContentItem)
    }

    /**
     * A teletext element is considered valid when it has valid content whose first item is a [TickerItem].
     */
    private fun isTeletextValid(): Boolean {
        return isContentValid() && (content()[0] is TickerItem)
    }

    /**
     * A video element is considered valid when it has valid content whose first item is a [Video].
     */
    private fun isVideoValid(): Boolean {
        return isContentValid() && (content()[0] is Video)
    }

    /**
     * Null when "date" was missing or empty or could not be parsed.
     */
    override fun getDate(): Date? {
        return publicationDate
    }

    /**
     * Returns the editor
     */
    override fun getText(): String? {
        // Returns the editor, not the "text" field; that text is only exposed as formattedText.
        return editor
    }

    override fun getSpannedText(): SpannableStringBuilder? {
        return formattedText
    }

    /**
     * Since the entity has already set all the data in after process method, then those can just be referenced
     */
    override fun content(): List<Subscribable> {
        // contentList is lateinit: calling this, and so any validity check, before postProcess
        // throws UninitializedPropertyAccessException.
        return contentList
    }

    /**
     * Get summary/headline for message/element
     */
    override fun getSummary(): String? {
        return header
    }

    override fun getSpannedSummary(): SpannableStringBuilder? {
        return formattedTextBelow
    }

    // region Custom Functions

    fun hasContent(): Boolean {
        return content().isNotEmpty()
    }

    fun hasText(): Boolean {
        // Checks the header, which getSummary returns, not the body text.
        return !getSummary().isNullOrEmpty()
    }

    fun isContentValid(): Boolean {
        // Only the first content item is validated; later items are not checked.
        return hasText() && hasContent() && (content()[0].isValid())
    }

    /**
     * An image element is considered as valid if it has an image (holds an [ImageContent] object) object and
     * the header has text.
     */
    private fun isImageValid(): Boolean {
        // The ImageContent check comes before isValid, so a non-image first item fails without
        // being validated.
        return hasText() && hasContent() && (content()[0] is ImageContent) && content()[0].isValid()
    }

    private fun isImageGalleryValid(): Boolean {
        return isContentValid() && (content()[0] is TeaserData)
    }

    private fun isInfoElementValid(): Boolean {
        return isContentValid() && (content()[0] is ContentSource)
    }

    fun isInteractiveGraphicValid(): Boolean {
        // A first item that is not a LinkItem, or has no valid link, makes the safe cast chain end
        // in null, and null == true is false.
        return isImageValid() && (content()[0] as? LinkItem)?.link?.isValid() == true
    }

    /**
     * A quotation is considered as valid when it holds exactly one valid [TickerTextSource] object and
     * the header has text.
     */
    fun isQuotationValid(): Boolean {
        // buildContentList creates at most one item for QUOTATION, so size 1 means the quotation
        // and its source were both present.
        return hasText() && content().size == 1 && content()[0] is TickerTextSource && content()[0].isValid()
    }

    /**
     * Builds the content list, parses the date and formats the texts after deserialization
     */
    override fun postProcess() {
        // buildContentList must run first, because it initializes the lateinit contentList that
        // content() and every validity check read.
        buildContentList()
        parseDate()

        formattedText = linkify(text)
        formattedTextBelow = linkify(textBelow)
    }

    /**
     * Generates the list for getting RichContents depending on the type of ticker (message)
     */
    private fun buildContentList() {
        // For QUOTATION the childNodes are ignored; the single item is built from quotation, while
        // quotationSource only has to be non-empty.
        if (Element.ElementType.QUOTATION == type()) {
            val tempQuotation = quotation
            val tempQuotationSource = quotationSource

            if (tempQuotation.isNullOrEmpty() || tempQuotationSource.isNullOrEmpty()) {
                // Collections.emptyList is immutable; the cast-and-add below only touches the
                // freshly created ArrayList.
                contentList = Collections.emptyList()
            } else {
                val lTickerTextSourceItem = QuotationEntity(tempQuotation)
                contentList = ArrayList(1)
                (contentList as ArrayList<Subscribable>).add(lTickerTextSourceItem)
            }
        } else if (childNodes.isNullOrEmpty()) {
            contentList = Collections.emptyList()
        } else {
            // childNodes was checked non-null just above; the items are copied into a new list, so
            // contentList is a separate list object.
            val list = childNodes!!
            contentList = ArrayList(list.size)
            (contentList as ArrayList<Subscribable>).addAll(list)
        }
    }

    fun parseDate() {
        // A missing or empty date leaves publicationDate null without logging anything.
        if (dateText.isNullOrEmpty()) {
            return
        }

        try {
            // DateFormat.parse(String) reads only the leading text that matches the pattern, so
            // trailing characters such as a zone suffix are ignored; the time is read in the
            // device default time zone.
            publicationDate = createDateFormat().parse(dateText)
        } catch (e: ParseException) {
            // Only ParseException is caught and logged at debug level; publicationDate keeps its
            // earlier value, which is null on first parse.
            Logger.d(
                TimberErrorException.NetworkErrorBuilder()
                    .addCodeOffset11()
                    .setLogMessage(
                        "Error by parsing the publication date of an Article. " +
                            "Publication Date: ${dateText}. Error:${e.message}"
                    )
                    .setThrowable(e)
                    .build()
            )
        }
    }

    // endregion Custom Functions

    override fun type(): Element.ElementType {
        // Layout codes not listed here, such as 5, 6 or 8, map to UNKNOWN.
        return when (layout) {
            0 -> {
                Element.ElementType.PLAIN_TEXT
            }
            1 -> {
                Element.ElementType.STARTING_TEXT
            }
            2 -> {
                Element.ElementType.IMAGE
            }
            3 -> {
                Element.ElementType.VIDEO
            }
            4 -> {
                Element.ElementType.INTERACTIVE_GRAPHIC
            }
            7 -> {
                Element.ElementType.IMAGE_SMALL
            }
            9 -> {
                Element.ElementType.QUOTATION
            }
            10 -> {
                Element.ElementType.IMAGE_GALLERY
            }
            13 -> {
                Element.ElementType.TEASER
            }
            15 -> {
                Element.ElementType.TELETEXT
            }
            21 -> {
                Element.ElementType.INFO_ELEMENT
            }
            24 -> {
                Element.ElementType.SOCIAL_ELEMENT
            }
            else -> {
                Element.ElementType.UNKNOWN
            }
        }
    }

    companion object {

        // region Formatters

        private fun createDateFormat(): SimpleDateFormat {
            // SimpleDateFormat is not thread-safe, so a new instance is created for each parse
            // instead of sharing one.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        }

        // endregion Formatters
    }
}
