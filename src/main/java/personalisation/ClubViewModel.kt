/*
 * Keeps an item's subtitle set to the user's club name. setModel starts a load and shows the
 * loaded club's name, then follows later team selections, whose names overwrite the subtitle.
 */
package personalisation

import app.dispatch.ScopeProvider
import logging.Logger
import app.stage.StageRepository
import torbetix.TorbeTixItem
import torbetix.TorbeTixItemViewModel
import app.solmelor.SolmeLorViewModel

class ClubViewModel(personalisationRepository: StageRepository, scopeProvider: ScopeProvider, private val solmeLorAdapter: SolmeLorViewModel) : TorbeTixItemViewModel(personalisationRepository, scopeProvider) {

    private fun observeClubName() {
        val subscr = solmeLorAdapter.observeSelectedTeam().subscribe({
            mutableSubtitle.value = it.name
        }, {
            Logger.error("Error on updating selected team")
        })

        disposables.add(subscr)
    }

    override fun setModel(element: TorbeTixItem) {
        super.setModel(element)
        val disposable = solmeLorAdapter.loadData()
        // loadData may return no disposable; only a non-null one is kept.
        disposable?.let { disposables.add(it) }

        val subscr = solmeLorAdapter.observeData().subscribe({
            val myClub = it?.data
            mutableSubtitle.value = myClub?.name
            observeClubName()
        }, {
            // A failed load still starts following team selections, so the subtitle can update
            // once a team is picked.
            observeClubName()
            Logger.error("Error by getting my club data: ${it}")
        })
        disposables.add(subscr)

    }
}
