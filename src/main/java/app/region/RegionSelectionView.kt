package app.region

import app.stage2.StageWithContent
import viewmodel.LoadState

interface RegionSelectionView : StageWithContent {

    var subtitle: String?
    var regionState: LoadState

    /**
     * The collection may be null, so implementations must accept null.
     */
    fun setTeaserCollection(collection: TeaserCollection?)

    fun reset()
}
