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
                     link: Link = Link.CREATOR.empty(),
                     content: List<LinkItem> = emptyList()): RubricEntity(), RegionSelectionView {

    override var subtitle: String = subtitle

    override var regionState: LoadState = contentState

    override var link: Link = link

    init {
        setContentList(content)
    }

    override fun id(): Int {
        return rubricId
    }

    /**
     * Always valid, regardless of content or state.
     */
    override fun isValid(): Boolean {
        return true
    }

    override fun name(): String {
        return rubricName
    }

    /**
     * Restores the constructor defaults; id and name stay.
     */
    override fun reset() {
        setContentList(emptyList())
        link = Link.CREATOR.empty()
        subtitle = ""
        regionState = LoadState.IDLE
    }

    /**
     * Subtitle takes the collection name, so the failure placeholder still shows the selected
     * region.
     */
    override fun setTeaserCollection(myRegionData: TeaserCollection) {
        subtitle = myRegionData.name
        link = myRegionData.link
        val teasers = myRegionData.teasers
        // Mutates the passed teasers, stamping rubric id as position and rubric name as contentAt.
        teasers.forEach { c ->
            c.position = id()
            c.contentAt = name()
        }
        setContentList(teasers)
    }
}
