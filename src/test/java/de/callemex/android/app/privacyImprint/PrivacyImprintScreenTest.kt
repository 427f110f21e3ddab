package de.callemex.android.app.privacyImprint

import java.io.File
import launch.awaitUntil
import launch.openDeepLink
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The privacy and imprint screens as their links open them through the link router: each loads
 * its article from the URL the meta JSON names (datenschutzURL, impressumURL) on the local content
 * server and shows the article's blocks as rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrivacyImprintScreenTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun aPrivacyLinkShowsThePrivacyArticle() {
        val screen = openDeepLink("privacy") as PrivacyActivity
        awaitUntil { screen.viewModel.loadState.get() == LoadState.LOADED && screen.binding.recyclerView.childCount > 0 }

        assertEquals(LoadState.LOADED, screen.viewModel.loadState.get())
        assertTrue(screen.binding.recyclerView.childCount > 0)
    }

    @Test
    fun anImprintLinkShowsTheImprintArticle() {
        val screen = openDeepLink("imprint") as ImprintActivity
        awaitUntil { screen.viewModel.loadState.get() == LoadState.LOADED && screen.binding.recyclerView.childCount > 0 }

        assertEquals(LoadState.LOADED, screen.viewModel.loadState.get())
        assertTrue(screen.binding.recyclerView.childCount > 0)
    }
}
