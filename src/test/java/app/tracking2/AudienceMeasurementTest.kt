package app.tracking2

import android.app.Activity
import app.content2.Article
import app.epaper.model.ContentStart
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
import java.util.concurrent.TimeUnit

/**
 * The audience measurement of opened content: each opening is built into an event, kept in the
 * queue, and sent in batches of five to the measurement server (here a MockWebServer); a batch the
 * server refuses stays queued and goes out with the next one.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudienceMeasurementTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The measurement session is one per process; each test here starts the app anew, so the
     * session of an earlier test is taken back to not started.
     */
    @Before
    fun newSession() {
        val session = de.daltalix.lib.e_2.o(analytics.daltalix.SessionType.SZM)
        de.daltalix.lib.e_2::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(session, false)
        de.daltalix.lib.e_2::class.java.getDeclaredField("receivers").apply { isAccessible = true }.set(session, null)
    }

    /** The match report as the program loads it from the local server. */
    private fun article(): Article {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val result = GlobalScope.async(Dispatchers.IO) { splash.contentRepository.byId(10000010, false) }
        for (i in 0 until 200) {
            if (result.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return (result.getCompleted() as Success).value as Article
    }

    private fun startedTracker(): AgofIveTracker {
        val tracker = AgofIveTracker(RuntimeEnvironment.getApplication(), "offer-id", server.url("/events").toString(), false)
        tracker.release()
        tracker.setListener(ActivityEvent(Robolectric.buildActivity(Activity::class.java).setup().get()))
        return tracker
    }

    private fun events(body: String) = JSONObject(body).getJSONArray("events")

    @Test
    fun openedContentIsSentInBatchesOfFive() {
        server.enqueue(MockResponse().setResponseCode(200))
        val article = article()
        val tracker = startedTracker()
        repeat(4) { tracker.setListener(ContentStart(article, Link(id = article.id()))) }
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        tracker.setListener(ContentStart(article, Link(id = article.id())))
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/events", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("offer-id", body.getString("offerIdentifier"))
        val events = body.getJSONArray("events")
        assertEquals(5, events.length())
        assertEquals("and" + article.getSlug(), events.getJSONObject(0).getString("category"))
        assertEquals("open", events.getJSONObject(0).getString("type").lowercase())
    }

    @Test
    fun refusedBatchIsSentAgainWithTheNext() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(200))
        val article = article()
        val tracker = startedTracker()
        repeat(5) { tracker.setListener(ContentStart(article, Link(id = article.id()))) }
        assertEquals(5, events(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).length())
        Thread.sleep(500)

        // The five refused events wait in front of the queue, so the next one sends all six.
        tracker.setListener(ContentStart(article, Link(id = article.id())))
        assertEquals(6, events(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).length())
    }

    @Test
    fun nothingIsCountedWhileStopped() {
        val article = article()
        val tracker = startedTracker()
        tracker.onAppBackground()
        repeat(5) { tracker.setListener(ContentStart(article, Link(id = article.id()))) }
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
    }
}
