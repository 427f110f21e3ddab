/*
 * Builds the content repository from the same factories and modules the app uses, with its HTTP
 * client routed through ContentServerInterceptor, and reads one stage and one of its articles back
 * through it. The init block sets the content-server system property before any test method runs.
 * repository() then wires the pieces, sharing one ApiInfoInMemoryCache between the Gson type
 * adapters and the API-info store. The test loads the stage by id, follows its first teaser's link
 * id to load the article, and checks the decoded entities field by field.
 */
package content

import android.app.Application
import apiinfo.ApiInfoInMemoryCache
import apiinfo.ApiInfoRepository
import apiinfo.ApiInfoStoreFactory
import app.assets.AssetsClient
import app.content3.ContentRepositoryModule
import app.di.services.WeatherRepositoryFactory
import app.inject.AppModule
import app.inject.ContentServerInterceptor
import app.myregion.MyRegionRepositoryFactory
import app.network.NetworkModule
import app.providers.DefaultDispatchers
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import de.callemex.android.data.remote.ArticleEntity
import de.callemex.android.data.remote.GsonModule
import de.callemex.android.data.remote.ParagraphEntity
import de.callemex.android.data.remote.RubricEntity
import de.callemex.android.data.remote.StageEntity
import de.callemex.android.data.remote.TeaserEntity
import de.callemex.android.data.remote.typeadapter.AdStatusProcessableTypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessableTypeAdapterFactory
import localserver.LocalContentServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ContentRepository
import java.io.File

/**
 * The content repository as the app's module builds it, over the local content server: a stage
 * and an article come back from servlet/json/android/<id> as the entities the screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ContentDataRepositoryTest {

    /**
     * Runs each time JUnit creates an instance, so the property holds the local server's address
     * before repository() builds the client that carries the interceptor.
     */
    init {
        System.setProperty(ContentServerInterceptor.SETTING, LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    private fun repository(): ContentRepository {
        val app = RuntimeEnvironment.getApplication()
        val dispatchers = DefaultDispatchers()
        val apiInfoCache = ApiInfoInMemoryCache()
        // Both adapter factories get the same cache instance that the API-info store is given
        // below.
        val gson = GsonModule().createGson(
            SubscriptionProcessableTypeAdapterFactory(apiInfoCache),
            AdStatusProcessableTypeAdapterFactory(apiInfoCache)
        )
        // The network manager is given only this client, so each of its requests passes through
        // ContentServerInterceptor.
        val client = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
        val network = NetworkModule().provideNetworkManager(gson, dispatchers, client)
        val apiUrl = AppModule.CONTENT_API_URL
        val apiInfo = ApiInfoRepository(ApiInfoStoreFactory(apiUrl, network, apiInfoCache, dispatchers), dispatchers)
        // Mode 0 is Context.MODE_PRIVATE. The weather and region repositories share this one
        // preferences wrapper.
        val preferences = SharedPreferencesWrapper(app.getSharedPreferences("content", 0), gson)
        val connectivity = ConnectivityChecker(app)
        return ContentRepositoryModule().createContentRepository(
            apiUrl, network, connectivity, apiInfo,
            WeatherRepositoryFactory().createWeatherRepository(network, gson, preferences),
            MyRegionRepositoryFactory().createRepository(connectivity, network, preferences, apiInfo),
            AssetsClient(network, apiUrl, false),
            dispatchers
        )
    }

    @Test
    fun stageAndArticleLoadIntoTheirEntities() {
        val repository = repository()

        // blockingFirst waits for the first emission. The cast throws ClassCastException if the id
        // does not decode to a stage.
        val stage = repository.contentById(10000001).blockingFirst() as StageEntity
        assertEquals("Home", stage.name())
        // filterIsInstance keeps only the rubrics, in their order, so other stage content does not
        // shift the expected list.
        val rubrics = stage.content().filterIsInstance<RubricEntity>()
        assertEquals(listOf("Top stories", "More sport"), rubrics.map { it.name() })
        val teaser = rubrics[0].content()[0] as TeaserEntity
        assertEquals("Match report: late goal decides the derby", teaser.summary)
        assertEquals(10000010, teaser.link.id)
        assertEquals(10000007, teaser.position)

        // The article id comes from the teaser (10000010), so this step checks that a stage's
        // links resolve through the same repository.
        val article = repository.contentById(teaser.link.id).blockingFirst() as ArticleEntity
        assertEquals("https://www.newsportal.example/sport/football/match-report-10000010.html", article.shareUrl)
        assertTrue(article.header!!.isValid())
        val paragraphs = article.content().filterIsInstance<ParagraphEntity>()
        assertEquals(3, paragraphs.size)
        assertTrue(paragraphs[0].content().startsWith("The derby started slowly"))
    }
}
