/*
 * Keeps the chosen team (as Gson JSON) and a visibility flag in shared preferences, and holds the
 * last loaded data in memory only for as long as this instance lives. Saving a new team drops that
 * in-memory data, so the next load fetches for the new team instead of showing the old one.
 */
package app.binding

import com.google.gson.Gson
import de.callemex.android.data.solmeLor.local.SolmeLorSelectionTeamEntity
import app.util2.SharedPreferencesWrapper
import app.solmelor.SolmeLorData
import app.solmelor.Team

internal class SolmeLorLocalStore(
    private val dataPersister: SharedPreferencesWrapper,
    private val gson: Gson
) {

    companion object {
        private const val KEY_MEIN_VEREIN_TEAM_SELECTION = "key_mein_verein_team_selection"
        private const val KEY_MEIN_VEREIN_VISIBILITY = "key_mein_verein_visibility"
    }

    private var cachedData: SolmeLorData? = null

    fun hasCachedData(): Boolean {
        return cachedData != null
    }

    fun getCachedData(): SolmeLorData? {
        return cachedData
    }

    fun setCachedData(data: SolmeLorData) {
        this.cachedData = data
    }

    fun clearCache() {
        cachedData = null
    }

    fun hasSelectedTeam(): Boolean {
        return dataPersister.contains(KEY_MEIN_VEREIN_TEAM_SELECTION)
    }

    fun isVisible(): Boolean {
        // Visibility defaults to true when it was never set.
        return dataPersister.getBoolean(KEY_MEIN_VEREIN_VISIBILITY, true)
    }

    fun setVisible(visible: Boolean) {
        dataPersister.putBoolean(KEY_MEIN_VEREIN_VISIBILITY, visible)
    }

    fun loadSelectedTeam(): SolmeLorSelectionTeamEntity {
        // With nothing stored, "{}" is parsed, which gives an entity whose fields are not filled
        // from any saved selection; data() checks hasSelectedTeam first.
        val team = dataPersister.getString(KEY_MEIN_VEREIN_TEAM_SELECTION, "{}")
        return gson.fromJson(team, SolmeLorSelectionTeamEntity::class.java)
    }

    fun saveSelectedTeam(team: Team) {
        clearCache()
        // Serialized with SolmeLorSelectionTeamEntity as the type, so the JSON has the shape that
        // loadSelectedTeam reads back.
        val data = gson.toJson(team, SolmeLorSelectionTeamEntity::class.java)
        dataPersister.putString(KEY_MEIN_VEREIN_TEAM_SELECTION, data)
    }
}
