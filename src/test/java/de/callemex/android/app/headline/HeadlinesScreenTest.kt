package de.callemex.android.app.headline

import android.content.Intent
import de.callemex.android.app.ContentActivity
import android.widget.TextView
import de.callemex.MeinKlub.R
import java.io.File
import launch.all
import launch.awaitUntil
import launch.openDeepLink
import localserver.LocalContentServer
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
 * The headlines screen as a headlines link opens it: the link router starts HeadlinesActivity,
 * which loads the stage that the meta JSON's start navigation names for the headlines
 * ("Schlagzeilen") from the local content server and lists its teasers as rows on screen; a tapped
 * row opens its article through the link router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HeadlinesScreenTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun aHeadlinesLinkShowsTheHeadlinesStageTeasersAndARowOpensItsArticle() {
        val screen = openDeepLink("headlines") as HeadlinesActivity
        val list = screen.binding.headlineList
        awaitUntil { screen.viewModel.stateField.get() == LoadState.LOADED && list.childCount > 0 }

        assertEquals(LoadState.LOADED, screen.viewModel.stateField.get())
        assertEquals(2, list.adapter!!.itemCount)
        // The row draws: its title shows, in a height of its own.
        val texts = all(list.getChildAt(0)).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("Match report: late goal decides the derby"), texts)
        assertTrue(list.getChildAt(0).height in 1 until list.height)
        list.getChildAt(0).performClick()
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ContentActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun refreshTappedAgainWhileTheHeadlinesLoadStillLoadsThem() {
        val screen = openDeepLink("headlines") as HeadlinesActivity
        awaitUntil { screen.viewModel.stateField.get() == LoadState.LOADED }
        shadowOf(screen).clickMenuItem(R.id.refresh_headlines)
        shadowOf(screen).clickMenuItem(R.id.refresh_headlines)
        awaitUntil { screen.viewModel.stateField.get() == LoadState.LOADED }

        assertEquals(LoadState.LOADED, screen.viewModel.stateField.get())
    }
}
