/*
 * Mirrors the region repository's selected name into an item's subtitle on each region-change
 * signal; until a signal arrives, the subtitle keeps what super.setModel left.
 */
package personalisation

import app.dispatch.ScopeProvider
import app.region.RegionRepository
import app.stage.StageRepository
import torbetix.TorbeTixItem
import torbetix.TorbeTixItemViewModel

 class MyRegionViewModel2(private val myRegionRepository: RegionRepository, scopeProvider: ScopeProvider,
                         personalisationRepository: StageRepository) : TorbeTixItemViewModel(personalisationRepository, scopeProvider){

    override fun setModel(element: TorbeTixItem) {
        super.setModel(element)
        val repoListener = myRegionRepository.observeRegionChanged().subscribe {
            val selected = myRegionRepository.selectedName

            // Writes only when the name differs, so a repeated signal with an unchanged region
            // leaves the subtitle alone.
            if (selected != mutableSubtitle.value)
                mutableSubtitle.value = selected
        }
        disposables.add(repoListener)
    }
}
