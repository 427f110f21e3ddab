/*
 * A rubric entity that also serves as the view-side target of region loading, holding a subtitle
 * and a load state. setTeaserCollection copies a loaded TeaserCollection's name, link and teasers
 * into it. reset restores the empty IDLE form that selectRegion applies before each load.
 */
package app.myregion

import app.region.RegionSelectionView
import app.region.TeaserCollection
import de.callemex.android.core.link.Link
import de.callemex.android.data.remote.RubricEntity
import link.LinkItem
import viewmodel.LoadState

class MyRegionRubric(private val rubricId: Int,
                     private val rubricName: String,
                     subtitle: String = "",
                     contentState: LoadState = LoadState.IDLE,
                     link: Link = Link.EMPTY,
                     content: List<LinkItem> = emptyList()): RubricEntity(), RegionSelectionView {

    private var subtitleText: String = subtitle

    private var state: LoadState = contentState

    override fun getSubtitle(): String = subtitleText

    override fun setSubtitle(subtitle: String?) {
        // Null is stored as an empty string, so getSubtitle never returns null.
        subtitleText = subtitle ?: ""
    }

    override fun getRegionState(): LoadState = state

    override fun setRegionState(regionState: LoadState) {
        state = regionState
    }

    /**
     * Runs after the RubricEntity constructor and overwrites the base link and content with this
     * constructor's arguments.
     */
    init {
        setLink(link)
        _content = content
    }

    override fun id(): Int {
        return rubricId
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun name(): String {
        return rubricName
    }

    override fun reset() {
        _content = emptyList()
        setLink(Link.EMPTY)
        setSubtitle("")
        setRegionState(LoadState.IDLE)
    }

    override fun setTeaserCollection(myRegionData: TeaserCollection) {
        setSubtitle(myRegionData.name)
        setLink(myRegionData.link ?: Link.EMPTY)
        val teasers = myRegionData.teasers
        // Each teaser is changed in place to carry this rubric's id as its position and its name
        // as its title before the list is stored.
        teasers.forEach { c ->
            c.position = id()
            c.title = name()
        }
        _content = teasers
    }
}
