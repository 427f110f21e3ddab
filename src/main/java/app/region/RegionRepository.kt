/*
 * Contract for loading the regions once as a Single, reading and changing the selected region, and
 * watching selection changes and load state as Observable streams.
 */
package app.region

import io.reactivex.Single
import io.reactivex.Observable
import viewmodel.LoadState

interface RegionRepository {
    val regions: Single<List<RegionItem>>
    fun observeRegionChanged(): Observable<Boolean>

    val isVisible: Boolean
    /**
     * Always emits a non-null RegionSelectionView.
     */
    fun selectRegion(myRegion: RegionSelectionView): Single<RegionSelectionView>
    val selectedName: String
    fun updateSelection(model: RegionItem)
    fun observeState(): Observable<LoadState?>
}
