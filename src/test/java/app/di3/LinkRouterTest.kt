package app.di3

import android.app.Application
import android.content.Intent
import android.net.Uri
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.MainActivity
import de.callemex.android.app.headline.HeadlinesActivity
import de.callemex.android.app.privacyImprint.ImprintActivity
import de.callemex.android.app.privacyImprint.PrivacyActivity
import de.callemex.android.app.settings.SettingsActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.app.stage.StageFragment
import de.callemex.android.app.video.BildVideoPlayerActivity
import de.callemex.android.app.web.BildWebViewActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.subscription.DefaultSubscription
import java.io.File
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import launch.LaunchSource
import launch.awaitUntil
import launch.idleFor
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The link router as the program uses it: deep links into the splash screen open the screen of
 * their link type; a premium link that the permission check denies opens the offer page; a link
 * of no known type falls back to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LinkRouterTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun deepLinkOpensTheScreenOfItsType() {
        val app = RuntimeEnvironment.getApplication()
        val screens = mapOf(
            "headlines" to HeadlinesActivity::class.java,
            "privacy" to PrivacyActivity::class.java,
            "imprint" to ImprintActivity::class.java,
            "settings" to SettingsActivity::class.java,
        )
        screens.forEach { (type, screen) ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.sport.news.example/app/$type?targetType=$type"))
                .setClass(app, SplashActivity::class.java)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
            idleFor(3000)
            assertEquals(type, screen.name, nextStarted(app)?.component?.className)
            assertTrue(type, splash.isFinishing)
        }
    }

    @Test
    fun deniedLinkOpensTheOfferPageAndUnknownTypeTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        idleFor(500)
        while (nextStarted(app) != null) { }
        val router = splash.linkMgr
        val plus = DefaultSubscription("plus", "plus")

        // No session with the "plus" entitlement: the premium video is denied.
        splash.lifecycleScope.launch { router.openLink(Link(10000010, LinkType("video"), subscription = plus), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        assertEquals(OfferPageActivity::class.java.name, nextStarted(app)?.component?.className)

        // The same video without a subscription opens the player.
        splash.lifecycleScope.launch { router.openLink(Link(10000010, LinkType("video")), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        assertEquals(BildVideoPlayerActivity::class.java.name, nextStarted(app)?.component?.className)

        // An in-app page of the sport app gets the consent parameters; the player vendor has no
        // consent yet, so cp0.
        splash.lifecycleScope.launch { router.openLink(Link(linkType = LinkType("linkIntern"), url = "https://m.sport.news.example/app/table"), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        val page = nextStarted(app)
        assertEquals(BildWebViewActivity::class.java.name, page?.component?.className)
        assertTrue(page!!.getParcelableExtra<Uri>("extraUri").toString().startsWith("https://m.sport.news.example/app/table/cp0/"))

        // A type nothing handles: the link error path shows the main screen.
        splash.lifecycleScope.launch { router.openLink(Link(10000010, LinkType("no-such-type")), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        assertEquals(app.getString(de.callemex.MeinKlub.R.string.could_not_display_content), ShadowToast.getTextOfLatestToast())
        val fallback = nextStarted(app)
        assertNotNull(fallback)
        assertEquals(MainActivity::class.java.name, fallback!!.component?.className)
    }

    @Test
    fun aGuestsDeepLinkToTheServedPremiumVideoOpensTheOfferPage() {
        // The link names no type: the splash reads the video from the server, with its club's
        // subscription from the club list, and the permission check denies it to a guest.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsportal.example/sport/football/video/coach-tactics-10000043.html"))
            .setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        idleFor(3000)
        assertEquals(OfferPageActivity::class.java.name, nextStarted(app)?.component?.className)
    }

    @Test
    fun stageLinkWithoutItsTypeOpensTheStage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsportal.example/sport/live-scores-10000120.html"))
            .setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        awaitUntil { nextStarted(app)?.also { next = it } != null }
        val screen = Robolectric.buildActivity(ContentActivity::class.java, next).setup().get()
        idleFor(2000)
        assertTrue(screen.supportFragmentManager.fragments.toString(), screen.supportFragmentManager.fragments.any { it is StageFragment })
    }

    private fun nextStarted(app: Application): Intent? = shadowOf(app).nextStartedActivity
}
