/*
 * Turns an article's data models into UI models for rendering. mapModels walks the list in order,
 * and mapModel picks a dedicated map function by the model's runtime type. Any null result becomes
 * an UnknownUi, so the output keeps one entry per input. Most mappers return null when their
 * required text or child list is null or blank, and containers such as lists, tables and text
 * boxes build their children through mapParagraph, mapTableRow and mapTableItem. One mutable flag
 * is carried from model to model, and each mapModels call resets it.
 */
package app.article.ui

import android.app.Application
import de.callemex.android.data.lean.model.BaseModel
import app.model.BrandStory
import app.model.CrossHeading
import app.model.EditorialInfo
import app.model.Footer
import app.model.Header
import app.model.Headline
import app.model.Info
import app.model.Kicker
import app.model.ListModel
import app.model.LiveMessage
import app.model.LiveMessageHeadline
import app.model.Paragraph
import app.model.PremiumMarker
import app.model.Quote
import app.model.Recommendation
import app.model.SocialElement
import app.model.SubHeadline
import app.model.Table
import app.model.TableItem
import app.model.TableRow
import app.model.TextBox
import app.model.TextItem
import app.teaser.ImageUi
import app.teaser.LinkFactory
import app.teaser.ModelUiMapper
import app.teaser.TeaserUiFactory
import app.teaser.UiModel
import app.teaser.UnknownUi
import app.teaser.reportUnsupported
import app.util2.DateFormatters
import de.callemex.android.core.R
import app.recommendation.RecommendationConfigFactory

class ArticleElementMapper(
    private val application: Application,
    private val commonUiFactory: ModelUiMapper,
    private val teaserUiFactory: TeaserUiFactory,
    private val recommendationConfigFactory: RecommendationConfigFactory,
    private val linkFactory: LinkFactory,
    private val dateFormatter: DateFormatters
) {
    /**
     * Carries mapping state from one model to the next. It is true when the previously mapped
     * model was a Header or LiveMessage. It is reset at the start of each mapModels call, so it
     * does not carry over between articles.
     */
    private var prevItemIsLiveItem = false

    /**
     * Needs an image with a non-blank URL, otherwise null; the takeIf check is what lets the url!!
     * assertion hold, and a missing width or height falls back to 0.
     */
    fun mapBrandStory(brandStory: BrandStory): BrandStoryUi? {
        return brandStory.image
                ?.takeIf { !it.url.isNullOrBlank() }
                ?.let {
                    BrandStoryUi(
                            ImageUi(
                                    it.width ?: 0,
                                    it.height ?: 0,
                                    it.url!!,
                                    it.aspectRatio
                            )
                    )
                }
    }

    /**
     * The input is in seconds, so it is scaled to milliseconds before formatting, e.g. 1000
     * becomes 1000000. Date and time are formatted separately and joined through the
     * date_dash_time_clock string resource, and a null timestamp gives null.
     */
    fun formatTimestamp(timestamp: Long?): String? {
        return timestamp?.let { unixTimestamp ->
            // Timestamp is given in seconds
            val ts = unixTimestamp * 1000
            application.resources.getString(
                    R.string.date_dash_time_clock,
                    dateFormatter.formatDate(ts),
                    dateFormatter.formatTimeMillis(ts)
            )
        }
    }

    /**
     * Null or blank text gives null; the headline, kicker, header, live headline, premium marker,
     * quote and subheadline mappers below follow the same rule.
     */
    fun mapCrossHeading(crossHeading: CrossHeading): CrossHeadingUi? {
        return crossHeading.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { CrossHeadingUi(text = it) }
    }

    fun mapEditorialInfo(editorialInfo: EditorialInfo): UiModel? {
        // Validity is decided by EditorialInfo.isValid; a missing author becomes an empty string
        // and a missing date gives a null displayDate.
        return if (editorialInfo.isValid()) {
            EditorialInfoUi(
                authorName = editorialInfo.authorName.orEmpty(),
                displayDate = formatTimestamp(editorialInfo.date)
            )
        } else {
            null
        }
    }

    fun mapHeadline(headline: Headline): HeadlineUi? {
        return headline.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { HeadlineUi(text = it) }
    }

    /**
     * Every teaser is converted by teaserUiFactory; a null or empty teaser list gives null, while
     * a null title is passed through.
     */
    fun mapInfo(info: Info): InfoElementUi? {
        return info.teasers
                ?.map { teaserUiFactory.create(it) }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { InfoElementUi(it, info.title) }
    }

    fun mapKicker(kicker: Kicker): UiModel? {
        return kicker.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { KickerUi(it) }
    }

    fun mapList(list: ListModel): ListElementUi? {
        // mapParagraph drops only paragraphs whose textItems is null, so paragraphs without text
        // still count and keep the list from being null.
        return list.paragraphs
                ?.mapNotNull { mapParagraph(it) }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // Only "numeric" selects NUMBERED; "bullet", any other value and null all give
                    // DOTTED.
                    val listType = when (list.type) {
                        "numeric" -> ListElementUi.ListType.NUMBERED
                        "bullet" -> ListElementUi.ListType.DOTTED
                        else -> ListElementUi.ListType.DOTTED
                    }
                    ListElementUi(it, listType)
                }
    }

    fun mapFooter(footer: Footer): LiveFooterUi? {
        // Both title and url must be non-blank, which makes the following !! assertions hold.
        return if (!footer.title.isNullOrBlank() && !footer.url.isNullOrBlank()) {
            LiveFooterUi(footer.title!!, footer.url!!)
        } else {
            null
        }
    }

    fun mapHeader(header: Header): HeaderUi? {
        return header.title
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { HeaderUi(it) }
    }

    fun mapLiveMessageHeadline(liveMessageHeadline: LiveMessageHeadline): LiveMessageHeadlineUi? {
        return liveMessageHeadline.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { LiveMessageHeadlineUi(it) }
    }

    fun mapLiveMessage(
        message: LiveMessage,
        previousItemIsLiveItem: Boolean
    ): LiveMessageUi? {
        // Null entries are dropped and each remaining item goes through mapModel, with items that
        // map to null left out. If nothing maps, the result is null, and the caller's flag is
        // stored on the LiveMessageUi.
        return message.items.filterNotNull()
                .mapNotNull { mapModel(it, prevItemIsLiveItem) }
                .takeIf { it.isNotEmpty() }
                ?.let { mappedItems ->
                    LiveMessageUi(
                            message.id,
                            mappedItems,
                            message.pinned,
                            message.date,
                            previousItemIsLiveItem
                    )
                }
    }

    fun mapParagraph(paragraph: Paragraph): ParagraphUi? {
        // Returns null only when textItems is null; otherwise a ParagraphUi is always built,
        // holding an empty list when no text item maps.
        return paragraph.textItems
                ?.mapNotNull { mapTextItem(it) }
                ?.let {
                    if (it.isNotEmpty()) {
                        ParagraphUi(it)
                    } else {
                        ParagraphUi(emptyList())
                    }
                }
    }

    fun mapPremiumMarker(premiumMarker: PremiumMarker): PremiumMarkerUi? {
        return premiumMarker.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { PremiumMarkerUi(text = it) }
    }

    fun mapQuote(quote: Quote): QuoteUi? {
        return quote.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { QuoteUi(text = it) }
    }

    fun mapRecommendation(model: Recommendation): UiModel? {
        // A blank URL is routed to reportUnsupported with the missing requirement; otherwise the
        // URL and type go through recommendationConfigFactory, whose sharing URL and widget id
        // form the SocialWidgetUi.
        return if (model.url.isBlank()) {
            reportUnsupported(model, "non blank url")
        } else {
            val recommendationConf = recommendationConfigFactory.create(model.url, model.type)
            SocialWidgetUi(recommendationConf.sharingUrl, recommendationConf.widgetId)
        }
    }

    fun mapSocialElement(socialElement: SocialElement): SocialElementUi? {
        // The element must pass isValid and carry non-null html; if either fails, the result is
        // null.
        return if (socialElement.isValid) {
            socialElement.html?.let { SocialElementUi(it) }
        } else {
            null
        }
    }

    fun mapSubHeadline(subHeadline: SubHeadline): SubHeadlineUi? {
        return subHeadline.text
                ?.takeIf { !it.isNullOrBlank() }
                ?.let { SubHeadlineUi(text = it) }
    }

    fun mapTableItem(tableItem: TableItem): TableItemUi? {
        // A cell is a header cell only when type equals "head" exactly; a null or empty paragraph
        // list gives null, so the row leaves the cell out.
        return tableItem.paragraphs
                ?.mapNotNull { mapParagraph(it) }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    TableItemUi(
                            it,
                            tableItem.type == "head"
                    )
                }
    }

    /**
     * A row with no mappable cells is null and dropped by mapTable, and a table with no rows left
     * is null in turn, so emptiness cascades upward.
     */
    fun mapTableRow(row: TableRow): TableRowUi? {
        return row.items
                ?.mapNotNull { mapTableItem(it) }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { TableRowUi(it) }
    }

    fun mapTable(table: Table): TableUi? {
        return table.rows
                ?.mapNotNull { mapTableRow(it) }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { TableUi(it, table.source) }
    }

    fun mapTextBox(textBox: TextBox): TextBoxUi? {
        return textBox.paragraphs
                ?.mapNotNull { mapParagraph(it) }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { TextBoxUi(it) }
    }

    fun mapTextItem(textItem: TextItem): TextItemUi? {
        // Uses isNullOrEmpty rather than a blank check, so whitespace-only text still produces an
        // item; null attributes become empty and the link is resolved by linkFactory.
        return textItem.text
                .takeIf { !it.isNullOrEmpty() }
                ?.let {
                    TextItemUi(
                            it,
                            textItem.attributes.orEmpty(),
                            linkFactory.create(textItem.link)
                    )
                }
    }

    fun mapModel(model: BaseModel, previousItemIsLiveItem: Boolean): UiModel? {
         // The branches are checked in the order written, so the first matching type wins; any
         // type not listed goes to commonUiFactory with ContentKind.ARTICLE.
         return when (model) {
            is Quote -> mapQuote(model)
            is Table -> mapTable(model)
            is Kicker -> mapKicker(model)
            is Headline -> mapHeadline(model)
            is TextItem -> mapTextItem(model)
            is EditorialInfo -> mapEditorialInfo(model)
            is Paragraph -> mapParagraph(model)
            is BrandStory -> mapBrandStory(model)
            is Info -> mapInfo(model)
            is ListModel -> mapList(model)
            is TextBox -> mapTextBox(model)
            is CrossHeading -> mapCrossHeading(model)
            is PremiumMarker -> mapPremiumMarker(model)
            is SubHeadline -> mapSubHeadline(model)
            is Footer -> mapFooter(model)
            is Header -> mapHeader(model)
            is LiveMessageHeadline -> mapLiveMessageHeadline(model)
            is LiveMessage -> {
                // A LiveMessage that maps to null is replaced by an UnknownUi, whose reason text
                // is filled in only when items is empty.
                mapLiveMessage(model, previousItemIsLiveItem)
                    ?: UnknownUi(
                        "LiveMessage could not be parsed due to ${if (model.items.isEmpty()) "no items available" else ""}"
                    )
            }
            is Recommendation -> mapRecommendation(model)
            is SocialElement -> mapSocialElement(model)
            else -> commonUiFactory.toUi(
                    model,
                    app.teaser.ContentKind.ARTICLE
            )
        }
    }

    fun mapModels(models: List<BaseModel>): List<UiModel> {
        // Reset first so the first model is never treated as following a live item, whatever an
        // earlier call left behind.
        prevItemIsLiveItem = false
        return models.map { model ->
            val uiModel = mapModel(model, prevItemIsLiveItem)
                ?: UnknownUi("Could not parse model ${model::class.java.simpleName} into UI")
            // Updated after mapping so each model sees its predecessor's type; e.g. [Header,
            // LiveMessage, Paragraph] is mapped with flags false, true, true.
            prevItemIsLiveItem = model is Header || model is LiveMessage
            uiModel
        }
    }
}
