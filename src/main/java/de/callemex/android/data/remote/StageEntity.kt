/*
 * Turns a stage parsed by Gson into a flat list of items to display. After parsing, postProcess
 * walks the child nodes and keeps the valid ones. It hands each RubricEntity to resolveRubric,
 * which may swap the rubric for a specialised item depending on its layout. Region, headlines,
 * club and weather items are created once and cached on the stage, so later rubrics with the same
 * layout reuse or skip them. The ad level is also set in postProcess, so content() and
 * getAdLevel() hold results only after it has run.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.link.Link
import de.callemex.android.data.solmeLor.local.SolmeLorEntity
import de.callemex.android.data.remote.RubricEntity.Layout
import de.callemex.android.data.remote.typeadapter.AdStatusProcessable
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.region.RegionSelectionView
import app.myregion.MyRegionRubric
import app.di.services.WeatherItem
import app.content2.Subscribable
import app.article4.ContentItem
import torbetix.TorbeTixItem
import app.stage2.Stage
import app.stage2.StageWithContent

/** A stage from server. */
open class StageEntity() : RichContentEntity(), Stage, PostProcessable,
        AdStatusProcessable {

    companion object

    @Expose
    @SerializedName("name")
    private var name: String? = null

    @Expose
    @SerializedName("__childNodes__")
    private var childNodes: List<ContentEntity>? = null

    @Expose
    @SerializedName("adLevels")
    private var adLevelEntity: AdLevelEntity? = null

    /**
     * Returns "" until postProcess has copied the default ad level.
     */
    override fun getAdLevel(): String = adLevel

    private var adLevel = ""

    /**
     * Filled only by postProcess; content() hands out this same list.
     */
    private val contents = arrayListOf<Subscribable>()
    var headlines: HeadlinesEntity? = null
        private set
    var solmeLor: SolmeLorEntity? = null
        private set
    var myRegion: RegionSelectionView? = null
        private set
    var weather: WeatherItem? = null
        private set

    /**
     * adStatus comes from the superclass; only the value 1 allows ads.
     */
    override fun isAdsAllowed(): Boolean {
        return adStatus == 1
    }

    override fun setAdsAllowed(allowed: Boolean) {
        adsEnabled = allowed
    }

    override fun content(): List<Subscribable> = contents

    override fun isValid(): Boolean = name().isNotBlank()

    override fun name(): String {
        return name ?: ""
    }

    /**
     * Adds the rubric when it has a name or holds a ContentItem, then checks layouts in a fixed
     * order. The first layout that matches removes the rubric and puts its replacement in its
     * place. For example, a rubric with an empty name, no teaser and no special layout yields an
     * empty list.
     */
    fun resolveRubric(rubric: RubricEntity): List<Subscribable> {
        val list = arrayListOf<Subscribable>()
        // add rubric name if is not empty or contains teaser content
        if (rubric.name().isNotEmpty() || hasNestedContent(rubric))
            list.add(rubric)

        // myRegion is built from the first such rubric only; each later MY_REGION rubric returns
        // that same object with its position reset to this stage's id.
        if (rubric.hasLayout(Layout.MY_REGION)) {
            list.remove(rubric)

            if (myRegion == null) {
                myRegion = MyRegionRubric(rubric.id(), rubric.name())
            }

            myRegion?.let {
                list.add(it)
                it.position = id()
            }
        } else if (rubric.hasLayout(Layout.HEADLINES)) {
            run {
                if (headlines == null) {
                    // The link type is rewritten to the headlines type before wrapping, and only
                    // for the first HEADLINES rubric.
                    rubric.setLink(Link(rubric.link.id, LinkTypesPool.getHeadlines(), rubric.link.url))
                    headlines = HeadlinesEntity(rubric)
                    headlines?.position = id()
                }
                headlines?.let {
                    list.add(it)
                }
                list.remove(rubric)
            }

        } else if (rubric.hasLayout(Layout.SLIDER)) {
            // Slider and sport live items are built fresh for every matching rubric, unlike the
            // cached kinds.
            list.remove(rubric)
            SliderEntity(rubric).let {
                it.position = id()
                list.add(it)
            }
        } else if (rubric.hasLayout(Layout.SPORT_LIVE)) {
            list.remove(rubric)
            DaltaTixEntity(rubric.id(), rubric.label, id(), rubric.link.url).let {
                list.add(it)
            }
        } else if (rubric.hasLayout(Layout.MEIN_VEREIN)) {
            list.remove(rubric)
            // Only the first MEIN_VEREIN rubric adds the cached item; later ones return an empty
            // list because the rubric was removed and nothing replaces it.
            if (solmeLor == null) {
                solmeLor = SolmeLorEntity(rubric)
                list.add(solmeLor!!)
            }
        } else if (rubric.hasLayout(Layout.WEATHER)) {
            list.remove(rubric)
            if (weather == null) {
                weather = WeatherItem(
                        rubric.id(),
                        rubric.name(),
                        rubric.getState(),
                        rubric.isSelected,
                        rubric.position,
                        rubric.subtitle,
                        rubric.label)
            }
            // Every WEATHER rubric adds the one cached item, which was built from the first such
            // rubric's fields.
            list.add(weather as Subscribable)
        }

        return list
    }

    override fun toString(): String {
        return "StageEntity(name=$name, childNodes=$childNodes, adLevel=$adLevel, _content=$contents, super=${super.toString()})"

    }

    /** evaluates if rubric content contains a teaser. */
    fun hasNestedContent(rubric: StageWithContent) = rubric.content().any { it is ContentItem }

    /**
     * Clearing first keeps repeated calls from duplicating items. The cached myRegion, headlines,
     * solmeLor and weather stay between calls. Invalid children are skipped.
     */
    override fun postProcess() {
        contents.clear()

        // A missing child list leaves contents empty.
        childNodes?.forEach {
            if (it.isValid()) {
                // set personalisation meta
                if (it is TorbeTixItem) {
                    // Personalisation items are tagged with this stage's id.
                    it.position = id()
                }

                if (it is RubricEntity) {
                    // add rubric
                    contents.addAll(resolveRubric(it))
                } else {
                    // add stage content
                    contents.add(it)
                }
            }
        }
        // Falls back to "" when the ad level data is missing.
        adLevel = adLevelEntity?.defaultAdLevel ?: ""
    }
}
