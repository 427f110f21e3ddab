/*
 * Defines the source behind SolmeLorViewModel: a single-shot data load, refresh, team list, team
 * selection and a visibility flag read at view model construction.
 */
package app.solmelor

import io.reactivex.Single

interface SolmeLorRepository {
    fun data() : Single<SolmeLorResult>
    fun refresh()
    val selectedTeam : Team?
    val teams : Single<List<TeamItem>>
    fun saveSelectedTeam(team: Team)
    fun isVisible() : Boolean
    fun setVisible(visible: Boolean)
}
