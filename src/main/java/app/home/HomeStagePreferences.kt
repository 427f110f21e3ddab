/*
 * Reads a home stage section's enabled flag from stored preferences under a fixed prefix plus the
 * section id, defaulting to enabled.
 */
package app.home

import app.util2.SharedPreferencesWrapper

class HomeStagePreferences(private val dataPersister: SharedPreferencesWrapper) {

    fun isEntryEnabled(entryId: String) = dataPersister.getBoolean(HOME_STAGE_ENTRY_CONFIG_KEY + entryId, true)

    companion object {
        private const val HOME_STAGE_ENTRY_CONFIG_KEY = "HomeStagePreferences.EntryEnabled:"
    }
}
