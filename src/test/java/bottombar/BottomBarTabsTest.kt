package bottombar

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.menu.MenuFragment
import de.callemex.android.app.stage.StageFragment
import de.callemex.android.app.stage.home.HomeStageFragment
import de.callemex.android.app.ticker.TickerFragment
import de.callemex.android.app.web.BildWebViewFragment
import java.io.File
import launch.all
import launch.awaitUntil
import launch.idleFor
import launch.mainScreenFromLauncher
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The main screen's bottom bar as a new user reaches it (launcher, consent layer, main screen):
 * its items come from the meta JSON on the local content server, and the home, video, web and menu
 * tabs open their screens in the main screen's navigation host; the sport ticker tab shows the
 * ticker stage's teasers as rows, and a tapped row opens its article through the link router; the
 * web tab's web view loads the address the bar's item gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BottomBarTabsTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun eachTabOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreenFromLauncher()
        val bar = main.binding.bottomNav
        awaitUntil { bar.menu.size() == BottomBarTab.values().size }
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

        val screens = mapOf(
            BottomBarTab.VIDEO to StageFragment::class.java,
            BottomBarTab.SDC to BildWebViewFragment::class.java,
            BottomBarTab.MENU to MenuFragment::class.java,
            BottomBarTab.HOME to HomeStageFragment::class.java,
        )
        screens.forEach { (tab, screen) ->
            bar.selectedItemId = tab.id
            awaitUntil { shown(host)?.javaClass == screen }
            assertEquals(tab.name, screen, shown(host)?.javaClass)
        }

        bar.selectedItemId = BottomBarTab.SPORT_TICKER.id
        val row = { all(main.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == "Kick-off in the cup: the line-ups are in" } }
        awaitUntil { row() != null }
        assertEquals(TickerFragment::class.java, shown(host)?.javaClass)
        while (shadowOf(app).nextStartedActivity != null) { }
        (row()!!.parent as View).performClick()
        var article: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { article = it } != null }
        assertEquals(ContentActivity::class.java.name, article?.component?.className)
    }

    @Test
    fun webTabLoadsTheBottomBarsAddress() {
        val main = mainScreenFromLauncher()
        awaitUntil { main.binding.bottomNav.menu.size() == BottomBarTab.values().size }
        main.binding.bottomNav.selectedItemId = BottomBarTab.SDC.id
        val page = { all(main.window.decorView).filterIsInstance<WebView>().firstOrNull { it.isShown }?.let { shadowOf(it).lastLoadedUrl } }
        awaitUntil { page() != null }
        assertEquals("https://m.sport.news.example/app/cp1/null", page())
    }

    @Test
    fun reloadedItemsKeepOneTabEach() {
        val main = mainScreenFromLauncher()
        val bar = main.binding.bottomNav
        awaitUntil { bar.menu.size() == BottomBarTab.values().size }
        main.viewModel.load()
        awaitUntil { main.viewModel.stateField.get() == LoadState.LOADED }
        idleFor(500)

        assertEquals(BottomBarTab.values().size, bar.menu.size())
    }

    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment
}
