/*
 * Converts data-layer BaseModel objects into UI models. mapModels sends each input through
 * mapModel, which picks a private create function by the model's runtime type and hands any other
 * type to commonUiFactory. Each create function either builds its UI model or ends in null or the
 * result of reportUnsupported when required data is missing. Null results become UnknownUi, so the
 * output list keeps the input's size and order. The injected image, teaser, video and link
 * factories are the only state, and they are shared by all create functions.
 */
package contentui

import model.LiveTickerModel as ArticleSectionModel
import model.BannerModel
import de.callemex.android.data.lean.model.BaseModel
import model.HeadlineTickerData
import model.LayoutModel as LayoutSectionModel
import model.LiveTickerMessageModel
import model.SectionHeaderData as SectionHeaderModel
import model.TeaserModel
import navigation.NavDestination
import app.teaser.ClubsSectionUi
import app.teaser.ContentKind
import app.teaser.ImageUiMapper
import app.teaser.LinkFactory
import app.teaser.ModelUiMapper
import app.teaser.MyRegionUi
import app.teaser.RegionsSectionUi
import app.teaser.SectionIdUi
import app.teaser.TeaserImageUi
import app.teaser.TeaserUi
import app.teaser.TeaserUiFactory
import app.teaser.UiModel
import app.teaser.UnknownUi
import app.teaser.VideoUiFactory
import teaser.reportUnsupported
import app.solletia.LiveSolleTia
import app.solletia.NewsSolleTia
import ticker.TeaserSliderUi
import app.setutils.d0_2
import app.util3.emptyString
import app.util3.emptyStringForNoId

/**
 * Holds no mutable state of its own, so mapping calls do not depend on each other's order.
 */
class UiMapper(
    private val imageUiFactory: ImageUiMapper,
    private val teaserUiFactory: TeaserUiFactory,
    private val videoUiFactory: VideoUiFactory,
    private val commonUiFactory: ModelUiMapper,
    private val leanLinkFactory: LinkFactory
) {

    /**
     * A banner is built only when the link, the raw image and the mapped image are all non-null;
     * any missing piece yields null.
     */
    private fun createBanner(model: BannerModel): UiModel? {
        return model.link?.let { link ->
            model.image?.let { image ->
                imageUiFactory.mapImage(image)?.let {
                    BannerUi(
                        link = leanLinkFactory.create(link),
                        image = it
                    )
                }
            }
        }
    }

    /**
     * Builds a slider only for a valid model; each teaser becomes a TeaserUi carrying just an
     * image and a link, with both flags false, the four trailing fields null and no video.
     */
    private fun createSlider(model: HeadlineTickerData): UiModel? {
        return if (model.isValid()) {
            TeaserSliderUi(
                model.teasers.map {
                    // A missing image falls back to a default TeaserImageUi instead of dropping
                    // the teaser.
                    val image = it.image?.let { imageUiFactory.mapTeaserImages(it) } ?: TeaserImageUi()
                    val teaserUi = TeaserUi(
                        false,
                        false,
                        image,
                        leanLinkFactory.create(it.link),
                        null,
                        null,
                        null,
                        null
                    )
                    LayoutTeaserUi(teaserUi, null)
                }
            )
        } else {
            null
        }
    }

    /**
     * A null timestamp becomes 0L rather than failing.
     */
    private fun createMessage(message: LiveTickerMessageModel): LiveSolleTia.LiveTickerItem =
        LiveSolleTia.LiveTickerItem(
            id = message.id,
            headline = message.headline,
            date = message.timestamp ?: 0L
        )

    /**
     * Only a valid model whose link resolves to an ArticleDestination yields a LiveSolleTia; any
     * other destination type is reported as unsupported.
     */
    private fun createArticleSection(model: ArticleSectionModel): UiModel? {
        return if (model.isValid()) {
            val link = leanLinkFactory.create(model.link).let {
                if (it is NavDestination.ArticleDestination) it else null
            } ?: return reportUnsupported(model, "link (of type article)")
            // Caps the ticker at seven messages: with 10 messages subList(0, min(10, 7)) keeps the
            // first 7, with 3 it keeps all 3, and the min keeps subList from going past the list's
            // end.
            val maxSips = 7
            LiveSolleTia(
                headline = model.headline.orEmpty(),
                liveTickerItems = LiveSolleTia.LiveTickerItems(
                    items = model.messages
                        .subList(
                            0,
                            Math.min(
                                model.messages.size,
                                maxSips
                            )
                        )
                        .map { createMessage(it) }
                ),
                link = link
            )
        } else {
            null
        }
    }

    /**
     * The title is required; a missing section id or subtitle falls back to the string helpers
     * instead.
     */
    private fun createSectionHeader(model: SectionHeaderModel): UiModel? {
        val title = model.title
        if (title == null) {
            return reportUnsupported(model, "title")
        }
        val sectionId = model.sectionId ?: String.emptyStringForNoId()
        return SectionHeaderUi(
            sectionId = sectionId,
            title = title,
            subTitle = model.subTitle ?: String.emptyString(),
            link = leanLinkFactory.create(model.link)
        )
    }

    /**
     * Named special layouts are matched first, case-insensitively, and each returns its own model;
     * only if none matches does the generic path use findLayout, whose match is case-sensitive.
     */
    private fun createLayout(model: LayoutSectionModel): UiModel? {
        val sectionId = model.sectionId ?: String.emptyString()
        when {
            // The region and club name lists in these branches are fixed literals and are not read
            // from the model.
            model.layout?.equals("myRegion", ignoreCase = true) == true -> {
                return MyRegionUi(
                    sectionId,
                    listOf("Hogwarts", "Mordor", "Tatooine", "Gotham City", "Neverland", "Jurassic Park")
                )
            }
            model.layout?.equals("myRegionEmpty", ignoreCase = true) == true -> {
                return SectionIdUi(sectionId)
            }
            model.layout?.equals("myRegionNotSelected", ignoreCase = true) == true -> {
                return RegionsSectionUi(
                    sectionId,
                    listOf("Hogwarts", "Mordor", "Tatooine", "Gotham City", "Neverland", "Jurassic Park")
                )
            }
            model.layout?.equals("solmeLor", ignoreCase = true) == true -> {
                return ClubsSectionUi(
                    sectionId,
                    listOf(
                            "Bedrock Boulders",
                            "Brooklyn Bimbos",
                            "Springfield Isotopes",
                            "Myrtle Beach Mermen",
                            "The Gypsy Moths",
                            "Tasmania Berlin"
                    )
                )
            }
            // Missing teasers give an empty ticker instead of an error, and each date is
            // multiplied by 1000, so 60 becomes 60000.
            model.layout?.equals("newsticker", ignoreCase = true) == true -> {
                val items = model.teasers?.let { d0_2.l0(it) }
                return NewsSolleTia(
                    items = NewsSolleTia.NewsTickerItems(
                        items?.map {
                            NewsSolleTia.NewsTickerItem(
                                link = leanLinkFactory.create(it.link),
                                headline = it.headline.orEmpty(),
                                kicker = it.kicker.orEmpty(),
                                date = (it.date ?: 0L) * 1000L,
                                isPremium = it.premium ?: false,
                                stage = it.stage.orEmpty()
                            )
                        } ?: emptyList()
                    ),
                    link = NavDestination.StageDestination(definition = "")
                )
            }
        }
        // Reached only when no special name matched; a null or unknown layout is reported with its
        // raw value in the message.
        val layout = findLayout(model.layout)
            ?: return reportUnsupported(model, "layout[${model.layout}]")
        // Teasers that teaserUiFactory cannot map are dropped by mapNotNull, and a video is only
        // tried for TeaserModel instances, otherwise it is null.
        val teasers = model.teasers?.let { d0_2.l0(it) }?.mapNotNull { m ->
            val teaser = teaserUiFactory.create(m)
            val video = (m as? TeaserModel)?.let { teaserModel ->
                videoUiFactory.create(teaserModel, false)
            }
            teaser?.let {
                LayoutTeaserUi(it, video)
            }
        } ?: return reportUnsupported(model, "teasers")
        // A list that filtering has emptied is reported like a missing one, so a LayoutUi never
        // holds zero teasers.
        if (teasers.isEmpty()) {
            return reportUnsupported(model, "teasers")
        } else {
            return LayoutUi(
                sectionId = sectionId,
                layout = layout,
                teasersContainer = TeasersContainer(teasers)
            )
        }
    }

    /**
     * Only layout sections get a fallback here, with a message naming their layout; the other
     * branches may return null to the caller.
     */
    fun mapModel(model: BaseModel): UiModel? {
        return when (model) {
            is BannerModel -> createBanner(model)
            is LayoutSectionModel -> {
                createLayout(model) ?: UnknownUi(
                    "Section with layout ${model.layout} couldn't be parsed. "
                )
            }
            is SectionHeaderModel -> createSectionHeader(model)
            is ArticleSectionModel -> createArticleSection(model)
            is HeadlineTickerData -> createSlider(model)
            else -> commonUiFactory.toUi(model, ContentKind.STAGE)
        }
    }

    /**
     * Every null result becomes an UnknownUi naming the model's class, so the output has one entry
     * per input, in the same order.
     */
    fun mapModels(models: List<BaseModel>): List<UiModel> {
        return models.map {
            mapModel(it) ?: UnknownUi("Could not parse model ${it::class.java.simpleName} into UI")
        }
    }
}
