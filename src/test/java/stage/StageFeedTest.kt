package stage

import apiinfo.ApiInfoInMemoryCache
import app.banner2.AdBannerModel
import app.feed2.FeedAssembler
import app.stage2.StageWithContent
import de.callemex.android.data.remote.ContentEntity
import de.callemex.android.data.remote.GsonModule
import de.callemex.android.data.remote.StageEntity
import de.callemex.android.data.remote.typeadapter.AdStatusProcessableTypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessableTypeAdapterFactory
import java.io.File
import java.net.URL
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home stage's JSON from the local content server's data, served here by MockWebServer, read with the app's Gson and turned
 * into the feed the stage list shows: each rubric's teasers follow it, and no ad slot is built
 * while the user is not premium (the ads flag stays off).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class StageFeedTest {

    @Test
    fun homeStageJsonBecomesTeaserItems() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            File("stubs/localserver/data/json-sportapp.news.example/servlet/json/android/10000001").readText()))
        server.start()
        val json = URL(server.url("/servlet/json/android/10000001").toString()).readText()
        server.shutdown()

        val cache = ApiInfoInMemoryCache()
        val gson = GsonModule().createGson(
            SubscriptionProcessableTypeAdapterFactory(cache),
            AdStatusProcessableTypeAdapterFactory(cache)
        )
        val stage = gson.fromJson(json, ContentEntity::class.java) as StageEntity
        assertEquals("Home", stage.name())

        val feed = FeedAssembler.buildFeed(stage, isCustomer = false, isTablet = false,
            appNexusContentUrl = "https://www.newsportal.example/sport", adPublisherId = 1)

        val rubric = feed.filterIsInstance<StageWithContent>().first()
        val teasers = rubric.content()
        assertTrue("the rubric has teasers", teasers.isNotEmpty())
        // The teasers come right after their rubric in the feed.
        val at = feed.indexOf(rubric)
        assertEquals(teasers.first().id(), (feed[at + 1] as app.content2.Subscribable).id())
        assertTrue("no ads without premium", feed.none { it is AdBannerModel })
    }
}
