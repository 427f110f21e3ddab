/*
 * Tests where a click on an organic recommendation leads, by calling RecommendationViewModel
 * directly with a bare Activity and reading the intent that Robolectric records as started. A
 * portal article address becomes an in-app deep link with the app's package and a launch source
 * extra. Any other address is started as it is, with no package set.
 */
package recommendation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A click on an organic recommendation under an article: an article of the portal opens in the app
 * through its deep link, any other address is handed on as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OrganicRecommendationClickTest {

    /**
     * A new activity for each click means `nextStartedActivity` holds only this click's intent. If
     * nothing was started it is null, and the test's first use of it fails.
     */
    private fun click(url: String): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecommendationViewModel().onOrganicRecommendationClicked(activity, url)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun articleRecommendationOpensTheArticleInTheApp() {
        val started = click("https://www.newsportal.example/sport/football/match-report-10000010.sport.html")
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("newsapp://10000010.example", started.dataString)
        assertEquals("de.callemex.MeinKlub", started.`package`)
        assertEquals("OUTBRAIN", started.getStringExtra("start_source_key"))
    }

    @Test
    fun otherAddressIsOpenedOutsideTheApp() {
        val started = click("https://www.partner.example/story.html")
        assertEquals("https://www.partner.example/story.html", started.dataString)
        assertNull(started.`package`)
    }
}
