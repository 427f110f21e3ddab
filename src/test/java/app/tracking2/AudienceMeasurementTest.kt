package app.tracking2

import android.app.Activity
import app.content2.Article
import app.epaper.model.ContentStart
import app.injection.App
import app.util2.Success
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import localserver.LocalContentServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The audience measurement of opened content, by the tracker that the app's component sets up: each
 * opening that the tracking manager dispatches is built into an event, kept in the queue, and sent
 * in batches of five to the measurement server (its host goes to a MockWebServer, once the content
 * is loaded); a batch the server refuses stays queued and goes out with the next one.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudienceMeasurementTest {

    companion object {
        const val EVENTS = "/measurement.news.example/events"
        const val SLUG = "football_pictures"

        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private val content = System.getProperty("content.server")

    /** The batches that the measurement host accepts (200) and, while refusing, refuses (500); other hosts get 404. */
    private val accepted = LinkedBlockingQueue<String>()
    private val refused = LinkedBlockingQueue<String>()
    @Volatile private var refusing = false
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != EVENTS) return MockResponse().setResponseCode(404)
                // The apps of earlier tests in this process count their own openings here too: only batches of this test's article are kept.
                val body = request.body.readUtf8()
                if (body.contains("and$SLUG")) (if (refusing) refused else accepted).add(body)
                return MockResponse().setResponseCode(if (refusing) 500 else 200)
            }
        }
        start()
    }

    @After
    fun stop() {
        System.setProperty("content.server", content)
        server.shutdown()
    }

    /**
     * The measurement session is one per process; each test here starts the app anew, so the
     * session that an earlier test's app started is taken back to not started and started again for
     * this test's app (as its tracker's start does in a new process).
     */
    @Before
    fun newSession() {
        val session = de.daltalix.lib.Session.getSessionInstance(analytics.daltalix.SessionType.SZM)
        de.daltalix.lib.Session::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(session, false)
        de.daltalix.lib.Session::class.java.getDeclaredField("receivers").apply { isAccessible = true }.set(session, null)
        session.startSession()
    }

    /** The derby's pictures (their measurement code is SLUG) as the program loads them from the local server. */
    private fun article(): Article {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val result = GlobalScope.async(Dispatchers.IO) { splash.contentRepository.byId(10000018, false) }
        for (i in 0 until 200) {
            if (result.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return (result.getCompleted() as Success).value as Article
    }

    private val trackingManager get() = (RuntimeEnvironment.getApplication() as App).trackingManager

    /** The app's tracker, once a started activity is dispatched (as MainActivity's start does); the measurement host is the MockWebServer. */
    private fun startedTracker(): AgofIveTracker {
        trackingManager.dispatchEvent(ActivityEvent(Robolectric.buildActivity(Activity::class.java).setup().get()))
        System.setProperty("content.server", server.url("/").toString().removeSuffix("/"))
        return trackingManager.trackers.filterIsInstance<AgofIveTracker>().single()
    }

    private fun open(article: Article) = trackingManager.dispatchEvent(ContentStart(article, Link(id = article.id())))

    private fun events(body: String?) = JSONObject(body!!).getJSONArray("events")

    @Test
    fun openedContentIsSentInBatchesOfFive() {
        val article = article()
        startedTracker()
        repeat(4) { open(article) }
        assertNull(accepted.poll(1, TimeUnit.SECONDS))

        open(article)
        val events = events(accepted.poll(5, TimeUnit.SECONDS))
        assertEquals(5, events.length())
        assertEquals("and$SLUG", events.getJSONObject(0).getString("category"))
        assertEquals("open", events.getJSONObject(0).getString("type").lowercase())
    }

    @Test
    fun refusedBatchIsSentAgainWithTheNext() {
        refusing = true
        val article = article()
        startedTracker()
        repeat(5) { open(article) }
        assertEquals(5, events(refused.poll(5, TimeUnit.SECONDS)).length())
        Thread.sleep(500)
        refusing = false

        // The five refused events wait in front of the queue, so the next one sends all six.
        open(article)
        assertEquals(6, events(accepted.poll(5, TimeUnit.SECONDS)).length())
    }

    @Test
    fun nothingIsCountedWhileStopped() {
        val article = article()
        // The tracking manager stops its trackers so when the app goes to the background.
        startedTracker().onAppBackground()
        repeat(5) { open(article) }
        assertNull(accepted.poll(1, TimeUnit.SECONDS))
    }
}
