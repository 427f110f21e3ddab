package app.epaper3

import android.app.Application
import app.storage.EPaperModule
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The e-paper preferences in their DataStore: the regions chosen under the old preference key
 * move into the store on its first read (the old key is cleared), and without them the store
 * gives the default region and shows the region selector on start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EPaperPreferencesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val old = app.getSharedPreferences(app.packageName, 0)
    private val module = EPaperModule()
    private val store = module.providePreferencesDataStore(app, Gson())
    private val preferences = module.providePreferencesDataRepository(store)

    @Test
    fun regionsOfTheOldPreferenceKeyMoveIntoTheStore() = runBlocking {
        old.edit().putString("ePaper.Selected.Regions", """{"BILD":"HH","NEWS":"south"}""").commit()

        assertEquals("HH", preferences.observeSelectedRegionId().first())
        assertEquals(hashMapOf("BILD" to "HH", "NEWS" to "south"), store.data.first().ePaperToRegionMap)
        assertFalse(old.contains("ePaper.Selected.Regions"))
    }

    @Test
    fun withoutOldRegionsTheDefaultsHold() = runBlocking {
        assertEquals("BU", preferences.observeSelectedRegionId().first())
        assertEquals(true, preferences.observeShowRegionSelectorOnStart().first())
    }
}
