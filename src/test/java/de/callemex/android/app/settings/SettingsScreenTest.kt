package de.callemex.android.app.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.preference.Preference
import app.settings.injection.BaseSettingsFragment
import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import java.io.File
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import search.dialog.SearchDialog
import settings.MainSettingsFragment

/**
 * The settings screen as a settings link opens it: MainSettingsFragment, injected through the
 * app's fragment component, lists the entries for my club, my region and push (the base screen
 * hides the weather category, as its code does); the weather entry's search finds areas on the
 * weather server (the local content server), and the chosen area is stored and shown as the
 * entry's summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsScreenTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun aSettingsLinkListsTheEntriesAndTheWeatherSearchStoresTheChosenArea() {
        val settings = openSettings()
        val fragment = settings.supportFragmentManager
            .findFragmentByTag(MainSettingsFragment::class.java.simpleName) as BaseSettingsFragment
        val entries = listOf(R.string.settings_key_select_my_club, R.string.settings_key_select_my_region, R.string.settings_key_push)
            .map { fragment.findPreference<Preference>(settings.getString(it))!! }
        assertEquals(listOf("select_my_club", "select_my_region", "push"), entries.map { it.key })
        assertTrue(entries.all { it.isVisible })
        assertFalse(fragment.findPreference<Preference>(settings.getString(R.string.settings_key_select_my_weather_cat))!!.isVisible)

        // The weather entry opens the area search; "Neu" finds the server's areas.
        val weather = fragment.findPreference<Preference>(settings.getString(R.string.settings_key_change_weather_location))!!
        weather.performClick()
        idle()
        @Suppress("UNCHECKED_CAST")
        val dialog = ShadowDialog.getLatestDialog() as SearchDialog<app.weather.SearchableArea>
        assertTrue(dialog.isShowing)
        dialog.searchBox.setText("Neu")
        awaitUntil { dialog.resultsAdapter.itemCount == 3 }
        assertEquals(3, dialog.resultsAdapter.itemCount)

        // A tap on the first result stores the area and shows it as the entry's summary.
        val list = dialog.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)
        assertNotNull(row)
        row!!.itemView.performClick()
        awaitUntil { weather.summary == "Neustadt" }
        assertFalse(dialog.isShowing)
        assertEquals("Neustadt", weather.summary)
        assertEquals("Neustadt", fragment.weatherRepository.getCurrent()!!.name)
    }

    private fun openSettings(): SettingsActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.sport.news.example/app/settings?targetType=settings"))
            .setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(SettingsActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
