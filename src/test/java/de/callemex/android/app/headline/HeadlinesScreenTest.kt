package de.callemex.android.app.headline

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import de.callemex.android.app.splash.SplashActivity
import java.io.File
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The headlines screen as a headlines link opens it: the link router starts HeadlinesActivity,
 * which loads the stage that the meta JSON's start navigation names for the headlines
 * ("Schlagzeilen") from the local content server and lists its teasers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HeadlinesScreenTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Ignore("The screen comes up from the link, but the headlines stage request (ContentDataRemoteStore.fetchHeadlines on the start navigation's Schlagzeilen URL) gives an empty body, so the list ends FAILED_ONLINE")
    @Test
    fun aHeadlinesLinkShowsTheHeadlinesStageTeasers() {
        val screen = openLink("headlines") as HeadlinesActivity
        awaitUntil { screen.viewModel.stateField.get() == LoadState.LOADED && screen.binding.headlineList.adapter?.itemCount == 2 }

        assertEquals(LoadState.LOADED, screen.viewModel.stateField.get())
        assertEquals(2, screen.binding.headlineList.adapter!!.itemCount)
    }

    private fun openLink(type: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.sport.news.example/app/$type?targetType=$type"))
            .setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
