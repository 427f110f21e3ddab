package app.region

import io.reactivex.d0_2
import io.reactivex.i_2
import viewmodel.LoadState

interface RegionRepository {
    val regions: d0_2<List<RegionItem>>
    fun observeLoading(): i_2<Boolean>

    val isVisible: Boolean
    /**
     * Accepts a null current view, but always emits a non-null RegionSelectionView.
     */
    fun selectRegion(myRegion: RegionSelectionView?): d0_2<RegionSelectionView>
    val selectedName: String
    fun updateSelection(model: RegionItem)
    fun observeState(): i_2<LoadState?>
}
