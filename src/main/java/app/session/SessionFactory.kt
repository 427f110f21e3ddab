/*
 * Builds the production SessionRepository. A single cookie jar, limited to the configured trusted
 * URLs, is shared by the lazily built OkHttp client and the repository. A single lenient Json
 * instance serves both REST parsing and user storage. Play billing and two preference stores
 * complete the wiring.
 */
package app.session

import android.content.Context
import android.webkit.CookieManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.billing.session.AuthConfig
import app.cookies.AndroidCookiesJar
import app.rest.OkHttpRestClient
import billing.PlayBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import session.storage.UserDataStore

/**
 * Call this once per process. Each call creates two new DataStore instances for the same files,
 * and DataStore rejects a second active instance for a file.
 */
fun createSessionRepository(
    appContext: Context,
    appScope: CoroutineScope,
    cookieManagerFactory: () -> CookieManager,
    okHttpClientFactory: () -> OkHttpClient.Builder,
    config: AuthConfig
): SessionRepository {

    // The same jar goes into the HTTP client and into the repository as cookiesAlgebra, so both
    // work on one cookie store.
    val cookieJar = AndroidCookiesJar(
        cookieManagerFactory = cookieManagerFactory,
        cookieDomains = config.trustedUrls,
    )

    // ignoreUnknownKeys lets extra fields in responses or stored JSON pass without failing
    // decoding. The same instance also goes to UserDataStore.
    val json = Json {
        ignoreUnknownKeys = true
    }

    // Handed over as a factory; the HTTP client is only built when it is invoked
    val restClient = {
        val okHttpClient = okHttpClientFactory()
            .cache(Cache(File(appContext.cacheDir, "whoami_okhttp_cache"), 5L * 1024 * 1024))
            .cookieJar(cookieJar)
            .build()
        OkHttpRestClient(config, okHttpClient, json)
    }

    // The HTTP cache in restClient is 5L * 1024 * 1024 = 5,242,880 bytes under
    // cacheDir/whoami_okhttp_cache. UserDataStore gets "userinfo" as its current file and
    // "user_data" as its legacy file, each resolved through produceFile.
    return WhoAmI4DroidImpl(
        appScope = appScope,
        cookiesAlgebra = cookieJar,
        billingAlgebra = PlayBillingClient(appContext),
        restClientFactory = restClient,
        userDataStore = UserDataStore(
            dataStore = PreferenceDataStoreFactory.create(
                produceFile = {
                    appContext.preferencesDataStoreFile("userinfo")
                }
            ),
            legacyDataStore = PreferenceDataStoreFactory.create(
                produceFile = {
                    appContext.preferencesDataStoreFile("user_data")
                }
            ),
            json = json
        ),
        config = config
    )
}
