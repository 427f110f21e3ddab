package de.callemex.android.app.menu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.menu.hilt.MenuExpandableListAdapter
import de.callemex.MeinKlub.R
import de.callemex.android.app.settings.SettingsActivity
import de.callemex.android.app.privacyImprint.PrivacyActivity
import java.io.File
import launch.all
import launch.awaitUntil
import localserver.LocalContentServer
import menu.MenuAppVersion
import menu.MenuGroup
import menu.MenuSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The menu tab's fragment (the bottom bar's menu destination): MenuFragment, injected through the app's
 * fragment component, lists the menu JSON that the meta JSON names (menuURL2) on the local content
 * server, its sections with their entries and the app version last; a tapped entry opens its link
 * through the app's link router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MenuTabTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun theMenuTabListsTheServedMenuAndAnEntryOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // The main screen's home tab cannot come up yet (its stage fragment has no injector in the
        // app's component), so the tab's fragment is shown in another screen of the app.
        val main = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(app)).setup().get()
        val fragment = MenuFragment()
        main.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[ExpandableMenuViewModel::class.java]
        awaitUntil { viewModel.stateField.get() == LoadState.LOADED }

        assertEquals(LoadState.LOADED, viewModel.stateField.get())
        assertEquals(listOf("Home", "Football", "Tennis", "Service"), viewModel.items.dropLast(1).map { (it as MenuGroup).name() })
        assertEquals(MenuAppVersion::class.java, viewModel.items.last().javaClass)
        val adapter = listIn(fragment.requireView())!!.expandableListAdapter as MenuExpandableListAdapter
        assertEquals(5, adapter.groupCount)
        // The header, whose click opens my account, says so and stands above the list.
        val header = all(fragment.requireView()).filterIsInstance<TextView>().first { it.hasOnClickListeners() }
        assertEquals(app.getString(R.string.menu_my_account_login), header.text.toString())
        assertTrue(header.bottom <= listIn(fragment.requireView())!!.top)
        val service = adapter.getGroup(3) as MenuSection
        assertEquals(listOf("Privacy", "Imprint", "Licences"), service.items.map { it.name() })

        // A tap on the section's first entry opens the privacy screen.
        while (shadowOf(app).nextStartedActivity != null) { }
        val row = adapter.getChildView(3, 0, false, null, FrameLayout(main))
        row.performClick()
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PrivacyActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    private fun listIn(view: View): MenuListView? = when (view) {
        is MenuListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
