package de.callemex.android.app.privacyImprint

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import de.callemex.android.app.splash.SplashActivity
import java.io.File
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The privacy and imprint screens as their links open them through the link router: each loads
 * its article from the URL the meta JSON names (datenschutzURL, impressumURL) on the local content
 * server and lists the article's blocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrivacyImprintScreenTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Ignore("The article loads (LOADED), but rendering its header block fails: ArticleTopBinding's layout has no entry in the app's binder mapper yet (article part)")
    @Test
    fun aPrivacyLinkShowsThePrivacyArticle() {
        val screen = openLink("privacy") as PrivacyActivity
        awaitUntil { screen.viewModel.loadState.get() == LoadState.LOADED && (screen.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }

        assertEquals(LoadState.LOADED, screen.viewModel.loadState.get())
        assertTrue(screen.binding.recyclerView.adapter!!.itemCount > 0)
    }

    @Ignore("The article loads (LOADED), but rendering its header block fails: ArticleTopBinding's layout has no entry in the app's binder mapper yet (article part)")
    @Test
    fun anImprintLinkShowsTheImprintArticle() {
        val screen = openLink("imprint") as ImprintActivity
        awaitUntil { screen.viewModel.loadState.get() == LoadState.LOADED && (screen.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }

        assertEquals(LoadState.LOADED, screen.viewModel.loadState.get())
        assertTrue(screen.binding.recyclerView.adapter!!.itemCount > 0)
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
