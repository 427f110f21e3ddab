/*
 * Builds ExpandableMenuViewModel directly, with a lambda that returns a fixed result in place of a
 * server request. `load` constructs the model, calls `loadData` and runs the main looper's queued
 * work before the test reads state and items. `Menu` is a fake MenuData whose validity means only
 * having entries.
 */
package de.callemex.android.app.menu

import android.os.Looper
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import de.callemex.android.core.link.Link
import menu.MenuAppVersion
import menu.MenuData
import menu.MenuGroup
import menu.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The menu view model's rules: the ePaper entry is shown only when enabled, the app version comes
 * last, a menu without entries and a failed request end as failed states.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MenuRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    private class Menu(private val entries: List<MenuGroup>) : MenuData {
        // False exactly for an empty list; the empty-menu case below relies on this.
        override fun isValid() = entries.isNotEmpty()
        override fun getMenuItems() = entries
    }

    private val served = Menu(listOf(MenuItem("Home", Link(), ""), MenuItem("ePaper", Link(), "")))

    private fun load(showEPaper: Boolean, result: suspend () -> app.util2.ResultWrapper<MenuData>): ExpandableMenuViewModel {
        val viewModel = ExpandableMenuViewModel(ConnectivityChecker(app), app, result, showEPaper)
        viewModel.loadData()
        // Runs the main looper's queued tasks, so the assertions read the state after `loadData`
        // has handled the result.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun theEPaperEntryIsShownOnlyWhenEnabledAndTheVersionComesLast() {
        val withEPaper = load(true) { Success(served) }
        assertEquals(LoadState.LOADED, withEPaper.stateField.get())
        // `dropLast(1)` strips the trailing MenuAppVersion, which the next line checks on its own.
        assertEquals(listOf("Home", "ePaper"), withEPaper.items.dropLast(1).map { (it as MenuGroup).name() })
        assertTrue(withEPaper.items.last() is MenuAppVersion)

        val withoutEPaper = load(false) { Success(served) }
        assertEquals(listOf("Home"), withoutEPaper.items.dropLast(1).map { (it as MenuGroup).name() })
    }

    @Test
    fun anEmptyMenuOrAFailedRequestEndsFailed() {
        val empty = load(true) { Success(Menu(emptyList())) }
        assertEquals(LoadState.FAILED_ONLINE, empty.stateField.get())
        assertTrue(empty.items.isEmpty())

        val failed = load(true) { Failure(IllegalStateException("no menu")) }
        // Either failed state passes, so the test does not depend on which of the two the model
        // picks.
        assertTrue(failed.stateField.get() in listOf(LoadState.FAILED_ONLINE, LoadState.FAILED_OFFLINE))
    }
}
