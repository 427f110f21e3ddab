/*
 * Builds the region selection view model from the started app's generated component and loads it
 * until it reaches LOADED. One test checks the list as loaded. The other stores a choice through
 * the same repository and builds a fresh view model, which must show that region as selected.
 */
package de.callemex.android.app.widget.myRegion

import android.os.Looper
import app.feed2.StageEntryPoint
import app.injection.App
import app.region.RegionItem
import app.util2.ConnectivityChecker
import java.io.File
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The region selection's list as the started app's region repository gives it: the regions of
 * the app information's "Regional" section on the local content server; the region chosen in the
 * dialog is stored and comes back marked as selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyRegionSelectionViewModelTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * Gives loading up to 15 s, idling the main looper and sleeping 50 ms each round. The assert
     * fails here on timeout, instead of later on an empty list.
     */
    private fun loadedViewModel(): MyRegionSelectionViewModel {
        val app = RuntimeEnvironment.getApplication() as App
        // The app's generated component is cast to StageEntryPoint to reach the same region
        // repository that the running app uses.
        val repository = (app.generatedComponent() as StageEntryPoint).regionRepository()
        val viewModel = MyRegionSelectionViewModel(repository, ConnectivityChecker(app))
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
    fun regionsOfTheRegionalSection() {
        val regions = loadedViewModel().items.map { it as RegionItem }
        assertEquals(listOf("North", "South"), regions.map { it.name })
        // The expected result is that no region is marked yet, so the stored selection must start
        // out empty.
        assertEquals(listOf<String>(), regions.filter { it.isSelected }.map { it.name })
    }

    @Test
    fun chosenRegionComesBackSelected() {
        val app = RuntimeEnvironment.getApplication() as App
        val repository = (app.generatedComponent() as StageEntryPoint).regionRepository()
        val south = loadedViewModel().items.map { it as RegionItem }.first { it.name == "South" }
        // The choice is stored through the repository, not through the view model; the second
        // loadedViewModel reads it back from there.
        repository.updateSelection(south)

        val regions = loadedViewModel().items.map { it as RegionItem }
        assertEquals(listOf("South"), regions.filter { it.isSelected }.map { it.name })
    }
}
