package social

import android.app.Activity
import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.feed.adapter.FeedItemLayout
import com.google.android.material.button.MaterialButton
import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.article.view.ArticleRecyclerView
import de.callemex.android.app.article.view.TweetWrapperView
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.app.view.SocialNetworkConsentAgreementTextView
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.image.view.WrapContentDraweeView
import java.io.File
import kotlinx.coroutines.launch
import launch.all
import launch.LaunchSource
import launch.idleFor
import launch.rows
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A YouTube embed in an article stays behind its consent placeholder until the user has given
 * consent (its activate button, or "accept all" in the consent layer); then the article shows the
 * embed's thumbnail instead. A YouTube
 * message in a live ticker waits the same way, and its placeholder's activate button grants the
 * vendor through the consent manager, which shows the clip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SocialEmbedTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun youtubeEmbedWaitsForConsent() {
        val app = RuntimeEnvironment.getApplication()
        val withoutConsent = openArticle(app, accept = false)
        assertTrue(views<MaterialButton>(withoutConsent).single().isShown)
        assertFalse(views<WrapContentDraweeView>(withoutConsent).single().isShown)
        // The card shows its own play icon only: the clip's icon waits with the clip.
        assertFalse(withoutConsent.findViewById<View>(R.id.youtube_icon).isShown)
        views<MaterialButton>(withoutConsent).single().performClick()
        idleFor(3000)
        assertTrue(views<WrapContentDraweeView>(withoutConsent).single().let { it.isShown && it.height > 0 })
    }

    @Test
    fun youtubeEmbedShowsAfterConsent() {
        val app = RuntimeEnvironment.getApplication()
        val withConsent = openArticle(app, accept = true)
        assertFalse(views<MaterialButton>(withConsent).single().isShown)
        assertTrue(views<WrapContentDraweeView>(withConsent).single().parent.let { it as View }.isShown)
    }

    @Test
    fun liveYoutubeMessageActivatesFromItsPlaceholder() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openArticle(app, accept = false, id = 10000016)
        val row = socialRows(screen).single()
        val activate = all(row).filterIsInstance<MaterialButton>().single()
        assertTrue(activate.isShown)
        assertFalse(all(row).filterIsInstance<WrapContentDraweeView>().single().isShown)
        activate.performClick()
        idleFor(3000)
        // The article reloads after the consent change, so the message's row is bound anew.
        assertTrue(socialRows(screen).any { shown ->
            all(shown).filterIsInstance<WrapContentDraweeView>().single().isShown &&
                !all(shown).filterIsInstance<MaterialButton>().single().isShown
        })
    }

    // A screen tall enough for the three consent cards, one under another.
    @Config(qualifiers = "w360dp-h2000dp")
    @Test
    fun facebookAndInstagramPostsActivateFromTheirPlaceholders() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openArticle(app, accept = false, id = 10000140)
        val activate = views<MaterialButton>(screen)
        // The Facebook lead element, the Facebook and the Instagram post of the article's body.
        assertEquals(3, activate.count { it.isShown })
        assertFalse(text(screen, FACEBOOK_TEXT).isShown)
        activate.first().performClick()
        idleFor(3000)
        // The article reloads after the consent change: the Facebook posts show their text, the
        // Instagram post its author from the oEmbed answer, and no placeholder is left.
        assertTrue(text(screen, FACEBOOK_TEXT).isShown)
        assertTrue(text(screen, "The whole stand sang for ninety minutes.").isShown)
        assertTrue(text(screen, "hillvalleyfc").isShown)
        assertTrue(views<MaterialButton>(screen).none { it.isShown })
    }

    @Test
    fun instagramLeadElementShowsWithConsent() {
        val screen = openArticle(RuntimeEnvironment.getApplication(), accept = true, id = 10000144)
        assertTrue(text(screen, "The stand after the final whistle.").isShown)
        assertTrue(views<MaterialButton>(screen).none { it.isShown })
    }

    private fun text(activity: Activity, text: String): TextView =
        views<TextView>(activity).single { it.text.toString() == text }

    @Test
    fun liveFacebookMessageActivatesFromItsPlaceholder() {
        val screen = openArticle(RuntimeEnvironment.getApplication(), accept = false, id = 10000146)
        assertFalse(text(screen, LIVE_FACEBOOK_TEXT).isShown)
        all(socialRows(screen).single()).filterIsInstance<MaterialButton>().single().performClick()
        idleFor(3000)
        assertTrue(text(screen, LIVE_FACEBOOK_TEXT).isShown)
    }

    @Test
    fun youtubeLeadElementActivatesFromItsPlaceholder() {
        val screen = openArticle(RuntimeEnvironment.getApplication(), accept = false, id = 10000142)
        assertFalse(views<WrapContentDraweeView>(screen).single().isShown)
        views<MaterialButton>(screen).single().performClick()
        idleFor(3000)
        val clip = views<WrapContentDraweeView>(screen).single()
        assertTrue(clip.isShown)
        // The play icon stands over the clip's thumbnail.
        val icon = screen.findViewById<View>(R.id.youtube_icon)
        assertTrue(icon.top > clip.top && icon.bottom < clip.bottom)
    }

    @Test
    fun tweetsShowTheirOEmbedWithConsent() {
        val screen = openArticle(RuntimeEnvironment.getApplication(), accept = true, id = 10000160)
        // The lead element's tweet and the body's, made and bound as the list would: each wrapper
        // shows the oEmbed answer's html.
        val tweets = rows(all(screen.window.decorView).filterIsInstance<ArticleRecyclerView>().single()).flatMap { all(it) }.filterIsInstance<TweetWrapperView>()
        idleFor(1000)
        assertEquals(2, tweets.size)
        tweets.forEach { assertTrue(it.visibility == View.VISIBLE && tweetHtml(it).contains(TWEET_TEXT)) }
    }

    @Test
    fun liveTweetMessageActivatesFromItsPlaceholder() {
        val screen = openArticle(RuntimeEnvironment.getApplication(), accept = false, id = 10000163)
        assertFalse(views<TweetWrapperView>(screen).single().isShown)
        all(socialRows(screen).single()).filterIsInstance<MaterialButton>().single().performClick()
        idleFor(3000)
        assertTrue(views<TweetWrapperView>(screen).any { it.isShown && tweetHtml(it).contains(TWEET_TEXT) })
    }

    private fun tweetHtml(tweet: TweetWrapperView): String =
        (tweet.getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } ?: ""

    /** The live ticker's message rows that hold a consent placeholder. */
    private fun socialRows(activity: Activity): List<View> =
        views<FeedItemLayout>(activity).filter { row -> all(row).any { it is SocialNetworkConsentAgreementTextView } }

    private fun openArticle(app: Application, accept: Boolean, id: Int = 10000011): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(500)
        if (accept) {
            buttons(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text == "ACCEPT_ALL" }.performClick()
            idleFor(500)
        }
        while (shadowOf(app).nextStartedActivity != null) { }
        splash.lifecycleScope.launch { splash.linkMgr.openLink(Link(id, LinkType("article")), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        idleFor(3000)
        return screen
    }

    private inline fun <reified T : View> views(activity: Activity): List<T> =
        all(all(activity.window.decorView).filterIsInstance<ArticleRecyclerView>().single()).filterIsInstance<T>()


    private fun buttons(view: View): List<Button> = all(view).filterIsInstance<Button>()

    private companion object {
        const val FACEBOOK_TEXT = "Thank you for the noise tonight, you carried the team to the win!"
        const val LIVE_FACEBOOK_TEXT = "What a night, what a cup final. Thank you all!"
        const val TWEET_TEXT = "Derby day. The stand is full an hour before kick-off."
    }
}
