package app.stage2

import apiinfo.ApiInfoInMemoryCache
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.callemex.android.data.remote.GsonModule
import de.callemex.android.data.remote.MetaEntity
import de.callemex.android.data.remote.typeadapter.AdStatusProcessableTypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessableTypeAdapterFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The breaking news of the app information (the local content server's kiosk meta data with a
 * breakingNews entry), read with the app's Gson, becomes the banner: its text repeated behind the
 * ticker marks in capitals and its link. An entry without text is not valid, so no banner shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BreakingNewsTest {

    private val cache = ApiInfoInMemoryCache()
    private val gson = GsonModule().createGson(
        SubscriptionProcessableTypeAdapterFactory(cache),
        AdStatusProcessableTypeAdapterFactory(cache)
    )

    private fun metaWith(breakingNews: JsonObject): MetaEntity {
        val meta = JsonParser.parseString(
            File("stubs/localserver/data/json-sportapp.news.example/servlet/kiosk/meta/android").readText()
        ).asJsonObject
        meta.add("breakingNews", breakingNews)
        return gson.fromJson(meta, MetaEntity::class.java)
    }

    @Test
    fun breakingNewsBecomesTheBanner() {
        val entry = JsonObject().apply {
            addProperty("text", "Kick-off moved")
            addProperty("linkURL", "https://www.newsportal.example/sport/football/match-report-10000010.html")
            addProperty("targetType", "article")
        }
        val banner = AnnouncementViewModel()
        banner.setModel(metaWith(entry).breakingNews!!)

        assertTrue(banner.valid.get())
        assertTrue(banner.announcement.get()!!.startsWith("  +++  KICK-OFF MOVED  +++  KICK-OFF MOVED"))
        assertEquals(10000010, banner.link.get()!!.id)
    }

    @Test
    fun breakingNewsWithoutTextShowsNoBanner() {
        val entry = JsonObject().apply {
            addProperty("linkURL", "https://www.newsportal.example/sport/football/match-report-10000010.html")
        }
        val banner = AnnouncementViewModel()
        banner.setModel(metaWith(entry).breakingNews!!)

        assertFalse(banner.valid.get())
        assertEquals("", banner.announcement.get())
    }
}
