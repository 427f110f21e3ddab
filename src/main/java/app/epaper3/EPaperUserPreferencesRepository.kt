/*
 * Exposes two preference values as flows read from a DataStore. When reading throws IOException it
 * falls back to a fresh default preferences object, and when a field is null it falls back to a
 * fixed value.
 */
package app.epaper3

import androidx.datastore.core.DataStore
import app.epaper4.EPaperUserPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class EPaperUserPreferencesRepository(
    private val ePaperDataStore: DataStore<EPaperUserPreferences>,
) : EPaperPreferences {
    override fun observeSelectedRegionId(): Flow<String> = ePaperDataStore.data
        .catch {
            emit(defaultOnIoError(it))
        }.map {
            it.selectedRegionId ?: "BU"
        }

    override fun observeShowRegionSelectorOnStart(): Flow<Boolean> = ePaperDataStore.data
        .catch {
            emit(defaultOnIoError(it))
        }.map {
            it.showRegionSelectorOnStart ?: true
        }

    /**
     * Any other throwable is rethrown, so only I/O failures become defaults.
     */
    private fun defaultOnIoError(throwable: Throwable): EPaperUserPreferences =
        if (throwable is IOException) {
            EPaperUserPreferences()
        } else {
            throw throwable
        }
}
