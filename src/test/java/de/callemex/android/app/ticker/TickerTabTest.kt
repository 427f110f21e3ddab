package de.callemex.android.app.ticker

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.article4.ContentItem
import de.callemex.android.app.splash.SplashActivity
import java.io.File
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The news-ticker tab's list: the tab's view model, made by the app's own view-model factory as
 * the ticker fragment gets it, loads the ticker stage from the local content server and lists its
 * teasers in the order the server sends them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TickerTabTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun tickerTabListsTheTickerStageTeasers() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[TickerViewModel::class.java]

        viewModel.loadData()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.stateField.get() != LoadState.LOADED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(LoadState.LOADED, viewModel.stateField.get())
        assertEquals(
            listOf(10000030, 10000033, 10000031, 10000032),
            viewModel.items.filterIsInstance<ContentItem>().map { it.id() }
        )
    }
}
