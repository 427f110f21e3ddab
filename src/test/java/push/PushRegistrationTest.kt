/*
 * Tests push token registration, channel fetching and subscription, and the showing of a push
 * message, all through the repository that PushModule builds. Each test builds a fresh repository
 * over an in-memory topic database and an OkHttp client whose requests ContentServerInterceptor
 * sends to the local content server, which the companion object starts once, before any test runs.
 * The first test records each request's URL and body in `sent` and checks the last one after each
 * call. Results reach the test through blocking Rx calls, or through `await` and polling loops
 * that run the main looper, because the repository delivers its results on the main thread.
 */
package push

import android.app.Application
import android.app.NotificationManager
import app.push.DefaultPushHandler
import app.push.NotificationBuildHelper
import app.push.NotificationChannels
import app.ui.image.ImageModule
import app.ui.image.ImageUrlHandlerConfigurator
import app.util2.SharedPreferencesWrapper
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.tracking.TrackingManager
import launch.LaunchSource
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import app.di.data.DataComponent
import app.inject.AppModule
import app.inject.ContentServerInterceptor
import app.network.NetworkModule
import app.providers.DefaultDispatchers
import app.providers.GlobalScopeProvider
import app.pushchannel.PushChannel
import app.util2.Failure
import app.util2.Success
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import de.callemex.android.push.topic.PushTopicDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import localserver.LocalContentServer
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.di.PushModule
import java.io.File
import java.util.Collections

/**
 * Push token registration and channel subscription, through the repository PushModule builds,
 * against the push server's data on the local content server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PushRegistrationTest {

    /**
     * The server starts and the system property is set when the class is first loaded, so
     * ContentServerInterceptor can already read the address when the first test builds its client.
     */
    companion object {
        init {
            val server = LocalContentServer.start(File("stubs/localserver/data"))
            System.setProperty(ContentServerInterceptor.SETTING, server.address())
        }
    }

    /**
     * The recording interceptor adds to this list on the threads that run the calls, and the test
     * reads it on its own thread, so the list is synchronized.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * Runs the call off the main thread and lets the main looper run until it is done, as the
     * repository hands its results to the main thread.
     */
    private fun <T> await(block: suspend () -> T): T {
        // If `block` throws, `getCompleted` throws the same exception back in the test.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        // There is no time limit: the loop ends only when the call completes.
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return call.getCompleted()
    }

    private fun pushRepository(app: Application, networkManager: network2.NetworkManager, gson: com.google.gson.Gson): Pair<PushRepository, push.topic.PushTopicRepository> {
        // The Firebase components that firebase-messaging's manifest declares, then the app's
        // set-up call before it makes the Braze tracker.
        val registrars = listOf(
            "com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar"
        )
        // Firebase finds its components through the meta-data keys of this service.
        // `initializeApp` reads them, so the service must be registered first.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            applicationInfo = app.applicationInfo
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        FirebaseApp.initializeApp(app)
        val dispatchers = DefaultDispatchers()
        // The database is in memory and new on each call, so stored subscriptions do not carry
        // over from one test to the next.
        val database = Room.inMemoryDatabaseBuilder(app, PushTopicDatabase::class.java).build()
        val module = PushModule()
        // The same topic repository goes to the push client and back to the caller, so a test can
        // read the subscriptions the client stored.
        val topics = module.providePushTopicRepository(
            module.providePushTopicDao(database), DataComponent().createTracker(app), dispatchers
        )
        // The "push" preferences file passed here is the one the third test reads the push status
        // from.
        val repository = module.createPushClient(
            AppModule.PUSH_URL, "sportapp-android", networkManager,
            app.getSharedPreferences("push", Context.MODE_PRIVATE), gson, "", dispatchers, topics,
            GlobalScopeProvider()
        )
        return Pair(repository, topics)
    }

    @Test
    fun tokenIsRegisteredAndAChangedChannelIsSubscribed() {
        val app = RuntimeEnvironment.getApplication()
        // The recording interceptor comes before ContentServerInterceptor, so it sees the URL as
        // the repository built it. That is why the recorded entries start with AppModule.PUSH_URL.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // A request with no body gives an empty string, and the entry is still the URL
                // followed by a space. The `startsWith` checks rely on that space.
                val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
                sent.add(request.url.toString() + " " + body)
                chain.proceed(request)
            }
            .addInterceptor(ContentServerInterceptor())
            .build()
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val networkManager = NetworkModule().provideNetworkManager(gson, DefaultDispatchers(), client)
        val (repository, topics) = pushRepository(app, networkManager, gson)

        // `blockingFirst` waits for the first value, so registration is complete before the next
        // assertions run.
        assertTrue(repository.registerToken("device-token-1").blockingFirst())
        assertTrue(repository.observeTokenRegistered().blockingFirst())
        assertTrue(sent.last().startsWith(AppModule.PUSH_URL + "push/endpoints/register "))
        assertTrue(sent.last().contains("\"deviceToken\":\"device-token-1\""))

        // The cast fails the test with a ClassCastException if the fetch returns a Failure.
        val channels = await { repository.fetchChannels() } as Success<List<PushChannel>>
        assertEquals(listOf("breaking", "sport", "politics"), channels.value.map { it.id() })
        val subscribed = await { topics.getSubscriptions() }.filter { it.isSubscribed }.map { it.id }
        // The checks compare sets, so order does not matter. The stored subscriptions differ from
        // the fetched list: "football" is subscribed without being fetched, and "politics" is
        // fetched but not subscribed.
        assertEquals(setOf("breaking", "sport", "football"), subscribed.toSet())

        val politics = channels.value.first { it.id() == "politics" }
        // This toggles "politics", the one fetched channel not yet subscribed, so the next
        // subscribe request must carry it.
        repository.toggleChannel(politics).blockingFirst()
        val updated = repository.updateSubscriptions("", "").test()
        // The loop runs the main looper until the observer has a value or an error, because the
        // result is delivered on the main thread.
        while (updated.valueCount() == 0 && updated.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        updated.assertValue(true)
        val subscription = sent.last()
        // The path ends with the token registered at the start, so this check depends on that
        // registration having happened.
        assertTrue(subscription, subscription.startsWith(AppModule.PUSH_URL + "push/endpoints/subscribe/device-token-1 "))
        assertTrue(subscription, subscription.contains("politics"))
    }

    @Test
    fun pushIsShownOnTheDefaultChannelAndOpensTheSplashScreen() {
        val app = RuntimeEnvironment.getApplication()
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        // This client has no ContentServerInterceptor and does not record requests.
        val networkManager = NetworkModule().provideNetworkManager(gson, DefaultDispatchers(), OkHttpClient())
        val preferences = SharedPreferencesWrapper(app.getSharedPreferences("tracking", Context.MODE_PRIVATE), gson)
        // The base manager with no trackers added: the push's data goes to none.
        val trackingManager = object : TrackingManager(app, preferences) {}
        val handler = DefaultPushHandler(
            app, NotificationBuildHelper(), ImageModule().createUrlHandler(ImageUrlHandlerConfigurator()),
            pushRepository(app, networkManager, gson).first, trackingManager
        )
        // The object is not kept. It is built only for what its constructor does with the context
        // and the handler.
        NotificationChannels(app, handler)

        handler.createPushMessage(
            mapOf("id" to "1a2b3c4d9", "type" to "article", "title" to "Late winner", "message" to "Football",
                "url" to "https://www.news.example/sport/late-winner.html")
        )

        // `single` fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("default", posted.channelId)
        // The title is the push's "message" value, "Football", not its "title" value, "Late
        // winner".
        assertEquals("Football", shadowOf(posted).contentTitle)
        // `savedIntent` is the intent inside the notification's PendingIntent, the one a tap would
        // start.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals(LaunchSource.PUSH.name, opens.getStringExtra("start_source_key"))
    }

    @Test
    fun aFailedChannelFetchKeepsTheStoredChannels() {
        val app = RuntimeEnvironment.getApplication()
        // The interceptor reads this variable on every request, so setting it later makes only the
        // later calls fail.
        var serverDown = false
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                if (serverDown) throw java.io.IOException("no network")
                chain.proceed(chain.request())
            }
            .addInterceptor(ContentServerInterceptor())
            .build()
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val networkManager = NetworkModule().provideNetworkManager(gson, DefaultDispatchers(), client)
        val repository = pushRepository(app, networkManager, gson).first
        assertTrue(repository.registerToken("device-token-1").blockingFirst())
        // This first fetch must succeed so that there are stored channels to keep.
        await { repository.fetchChannels() } as Success<List<PushChannel>>

        // The stored channels, and the push status they give, stay as the last fetch left them.
        serverDown = true
        assertTrue(await { repository.fetchChannels() } is Failure)
        // The default is false, so this check passes only if a stored status of true is still
        // there.
        assertTrue(app.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("key_app_settings_push_status", false))
    }
}
