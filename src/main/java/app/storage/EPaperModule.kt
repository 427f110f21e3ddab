/*
 * Builds the e-paper storage objects: a file-backed DataStore of EPaperUserPreferences, a
 * migration that seeds it from a JSON string kept in SharedPreferences, and repositories over it.
 * providePreferencesDataStore plugs provideMergedPreferences into the store, and
 * providePreferencesDataRepository wraps that store, so the store is built first and then passed
 * on.
 */
package app.storage

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import com.google.gson.Gson
import app.dispatch.DispatcherProvider
import app.epaper3.LeanEPaperRepository
import app.epaper3.EPaperPreferences
import app.epaper3.EPaperUserPreferencesRepository
import app.epaper3.EPaperUserPreferencesSerializer
import app.epaper3.JsonMapper
import app.epaper3.RegionRepository
import app.epaper4.EPaperUserPreferences
import com.google.gson.reflect.TypeToken

class EPaperModule {

    fun provideMergedPreferences(
        applicationContext: Context,
        gson: Gson
    ): SharedPreferencesMigration<EPaperUserPreferences> {
        // Reads the SharedPreferences file named after the package; DataStore runs the migrate
        // block before serving its first data and stores what the block returns.
        return SharedPreferencesMigration(
            applicationContext,
            applicationContext.packageName,
            migrate = { preferences: SharedPreferencesView, currentData: EPaperUserPreferences ->
                val key = "ePaper.Selected.Regions"
                val regionsMapJson = preferences.getString(key, null).orEmpty()
                mergeSelectedRegions(regionsMapJson, currentData, gson)
            }
        )
    }

    private fun mergeSelectedRegions(
        storedSelectedRegions: String,
        currentUserPreferences: EPaperUserPreferences,
        gson: Gson
    ): EPaperUserPreferences {
        // A missing key arrives here as an empty string and takes the default branch; a non-blank
        // value must be a JSON object mapping strings to strings, e.g. an object with two entries
        // becomes a two-entry map.
        val regionsMap: HashMap<String, String> = if (storedSelectedRegions.isNotBlank()) {
            gson.fromJson(storedSelectedRegions, object : TypeToken<HashMap<String, String>>() {}.type)
        } else {
            // Nothing stored yet: fall back to the default region
            hashMapOf("BILD" to "BU")
        }

        // Only the two region fields change and all other fields of currentData are kept;
        // selectedRegionId is the value under the default entry's key, so a stored map without
        // that key leaves it null.
        return currentUserPreferences.copy(ePaperToRegionMap = regionsMap)
            .copy(selectedRegionId = regionsMap["BILD"])
    }

    fun provideDataSource(
        dispatcherProvider: DispatcherProvider,
        application: Application
    ): RegionRepository {
        return LeanEPaperRepository(
            mapper = JsonMapper,
            dispatcherProvider = dispatcherProvider,
            assetManager = application.assets
        )
    }

    fun providePreferencesDataStore(
        application: Application,
        gson: Gson
    ): DataStore<EPaperUserPreferences> {
        val produceFile = {
            application.dataStoreFile(fileName = "epaper_proto_data_source")
        }

        // Each call creates a new DataStore on the same file, and DataStore allows only one active
        // instance per file in a process, so this must be built once and shared.
        return DataStoreFactory.create(
            serializer = EPaperUserPreferencesSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler {
                EPaperUserPreferences()
            },
            migrations = listOf(
                provideMergedPreferences(
                    application,
                    gson
                )
            ),
            produceFile = produceFile
        )
    }

    fun providePreferencesDataRepository(
        dataStore: DataStore<EPaperUserPreferences>
    ): EPaperPreferences {
        return EPaperUserPreferencesRepository(dataStore)
    }
}
