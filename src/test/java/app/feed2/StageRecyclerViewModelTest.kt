/*
 * Builds StageRecyclerViewModel through the factory that the running App's generated component
 * hands out via StageEntryPoint, and gives it saved-state arguments. Each test starts a load, then
 * polls stateField while draining the main looper. Stage id 10000001 must load with the title Home
 * and a Top stories rubric directly followed by its first teaser. Id 10009999 must end in
 * FAILED_ONLINE, through loadData and through onRefresh alike, and no arguments must leave the
 * state IDLE with nothing listed.
 */
package app.feed2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.content2.Subscribable
import app.injection.App
import app.stage2.StageWithContent
import java.io.File
import launch.LaunchSource
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The stage's view model as the started app's component builds it: it loads a stage by id from
 * the local content server through the app's stage repository and lists each rubric followed by
 * its teasers; without a stage id nothing is fetched, and a stage the server does not have ends in
 * the failed state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StageRecyclerViewModelTest {

    companion object {
        init {
            // Runs once, when the companion is first initialized, so every test in the class reads
            // the same local content server address from the content.server property.
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private fun createViewModel(args: Map<String, Any>): StageRecyclerViewModel {
        val app = RuntimeEnvironment.getApplication() as App
        val factory = (app.generatedComponent() as StageEntryPoint).stageViewModelFactory()
        // The arguments map becomes the SavedStateHandle that the view model reads its stage id
        // from; null is passed as the factory's second argument.
        return factory.create(SavedStateHandle(args), null)
    }

    private fun runUntil(viewModel: StageRecyclerViewModel, done: (LoadState?) -> Boolean) {
        // Polls for at most 15 s, draining queued main-looper work and sleeping 50 ms between
        // checks. It returns silently on timeout, so the assertions after it are what report a
        // stall.
        val end = System.currentTimeMillis() + 15_000
        while (!done(viewModel.stateField.get()) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun homeStageLoadsAsRubricsWithTheirTeasers() {
        // createArguments returns a Bundle whose keys are copied into a map; the !! makes any null
        // value throw here.
        val viewModel = createViewModel(StageRecyclerViewModel.createArguments(10000001, LaunchSource.LAUNCHER)
            .let { bundle -> bundle.keySet().associateWith { bundle.get(it)!! } })
        viewModel.loadData()
        runUntil(viewModel) { it == LoadState.LOADED }

        assertEquals(LoadState.LOADED, viewModel.stateField.get())
        assertEquals("Home", viewModel.getStageTitle())
        val items = viewModel.items.toList()
        val rubric = items.filterIsInstance<StageWithContent>().first { it.name() == "Top stories" }
        val at = items.indexOf(rubric)
        assertEquals(rubric.content().first().id(), (items[at + 1] as Subscribable).id())
    }

    @Test
    fun withoutStageIdNothingIsFetched() {
        val viewModel = createViewModel(emptyMap())
        viewModel.loadData()
        // Ten rounds of 50 ms give a queued load about half a second to start before the state is
        // checked.
        repeat(10) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(LoadState.IDLE, viewModel.stateField.get())
        assertTrue(viewModel.items.isEmpty())
    }

    @Test
    fun missingStageEndsFailed() {
        val viewModel = createViewModel(StageRecyclerViewModel.createArguments(10009999, LaunchSource.LAUNCHER)
            .let { bundle -> bundle.keySet().associateWith { bundle.get(it)!! } })
        viewModel.loadData()
        runUntil(viewModel) { it == LoadState.FAILED_ONLINE || it == LoadState.FAILED_OFFLINE }

        assertEquals(LoadState.FAILED_ONLINE, viewModel.stateField.get())
        assertTrue(viewModel.items.isEmpty())
    }

    @Test
    fun aFailedRefreshIsTriedOnceMoreAndEndsFailed() {
        val viewModel = createViewModel(StageRecyclerViewModel.createArguments(10009999, LaunchSource.LAUNCHER)
            .let { bundle -> bundle.keySet().associateWith { bundle.get(it)!! } })
        viewModel.onRefresh()
        runUntil(viewModel) { it == LoadState.FAILED_ONLINE || it == LoadState.FAILED_OFFLINE }

        assertEquals(LoadState.FAILED_ONLINE, viewModel.stateField.get())
    }
}
