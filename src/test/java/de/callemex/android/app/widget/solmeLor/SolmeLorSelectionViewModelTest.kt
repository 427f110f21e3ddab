package de.callemex.android.app.widget.solmeLor

import android.os.Looper
import app.feed2.StageEntryPoint
import app.injection.App
import app.solmelor.Team
import app.util2.ConnectivityChecker
import java.io.File
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The club selection's list as the started app's club repository gives it: the leagues of the
 * local content server's team navigation (the app information's sport widget url) as title rows,
 * each followed by its clubs; a club chosen before comes back marked as the selected one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SolmeLorSelectionViewModelTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private fun loadedViewModel(): SolmeLorSelectionViewModel {
        val app = RuntimeEnvironment.getApplication() as App
        val repository = (app.generatedComponent() as StageEntryPoint).solmeLorRepository()
        val viewModel = SolmeLorSelectionViewModel(ConnectivityChecker(app), repository)
        viewModel.loadData()
        val end = System.currentTimeMillis() + 15_000
        while (viewModel.stateField.get() != LoadState.LOADED && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(LoadState.LOADED, viewModel.stateField.get())
        return viewModel
    }

    @Test
    fun leaguesAreFollowedByTheirClubs() {
        val items = loadedViewModel().items
        val teams = items.filterIsInstance<Team>()
        assertEquals(listOf("FC Harbour Town", "SV Hill Valley", "TSV River Bend"), teams.map { it.name })
        // Two league title rows: one before the first club, one before the third.
        assertEquals(5, items.size)
        assertFalse(items[0] is Team)
        assertFalse(items[3] is Team)
        assertTrue(teams.none { it.isTeamSelected })
    }

    @Test
    fun chosenClubComesBackSelected() {
        val app = RuntimeEnvironment.getApplication() as App
        val repository = (app.generatedComponent() as StageEntryPoint).solmeLorRepository()
        val club = loadedViewModel().items.filterIsInstance<Team>().first { it.name == "SV Hill Valley" }
        repository.saveSelectedTeam(club)

        val teams = loadedViewModel().items.filterIsInstance<Team>()
        assertEquals(listOf("SV Hill Valley"), teams.filter { it.isTeamSelected }.map { it.name })
    }
}
