/*
 * Builds the networking objects: a clock, a user agent string, the NetworkManagerImpl, a
 * persistent cookie jar and a configured OkHttpClient. Each method returns a fresh instance and
 * keeps no state. provideNetworkManager takes an OkHttpClient such as the one createOkHttpClient
 * returns.
 */
package app.network

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import app.cookie.CookieStore as CookieStoreImpl
import app.cookiepersistence.SharedPreferencesCookiePersistor
import app.cookies2.PersistentCookieJar
import app.dispatch.DispatcherProvider
import app.util2.Clock
import com.google.gson.Gson
import de.callemex.android.core.exception.TimberErrorException
import network2.CookieStore
import network2.NetworkManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

class NetworkModule {

    /**
     * Each call returns a new ServerTimeClock, so an offset set with seekTo on one instance is not
     * seen by another.
     */
    @Suppress("DeferredIsResult", "FunctionOnlyReturningConstant")
    fun provideClock(): Clock {
        return ServerTimeClock()
    }

    @Suppress("MagicNumber", "TooGenericExceptionCaught")
    fun buildUserAgent(prefix: String, application: Application): String {
        val builder = StringBuilder(prefix)
        builder.append("/")

        try {
            builder.append(application.packageManager.getPackageInfo(application.packageName, 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(TimberErrorException.FatalErrorBuilder().addCodeOffset29().setLogMessage("failed to get version name : ${e.message}").setThrowable(e).build())
        }

        builder.append("/")
        builder.append(Build.MANUFACTURER)
        builder.append(" ")
        builder.append(Build.MODEL)

        builder.append("/Android/")
        builder.append(Build.VERSION.RELEASE)
        Timber.d("User agent: '%s'", builder.toString())

        return builder.toString()
    }

    fun provideNetworkManager(gson: Gson, dispatcherProvider: DispatcherProvider, okHttpClient: OkHttpClient): NetworkManager {
        return NetworkManagerImpl(okHttpClient, gson, dispatcherProvider)
    }

    fun createCookieStore(sharedPreferences: SharedPreferences, cookieNames: List<String>): CookieStore {
        return PersistentCookieJar(CookieStoreImpl(), SharedPreferencesCookiePersistor(sharedPreferences), cookieNames)
    }

    @Suppress("MagicNumber", "MaxLineLength")
    fun createOkHttpClient(cacheDir: File?, interceptors: ArrayList<Interceptor>, applicationInterceptors: ArrayList<Interceptor>): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.followSslRedirects(true)
        builder.followRedirects(true)

        if (interceptors.isNotEmpty()) {
            interceptors.forEach { builder.addNetworkInterceptor(it) }
        }

        if (applicationInterceptors.isNotEmpty()) {
            applicationInterceptors.forEach { builder.addInterceptor(it) }
        }

        // configured but not attached to the client
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        if (cacheDir != null) {
            // 64 * 1024 * 1024 is 67,108,864 bytes. With a null cacheDir the client has no HTTP
            // cache.
            builder.cache(Cache(cacheDir, 64 * 1024 * 1024)) // 64 Mio
        }

        // Only the read and connect timeouts are set. The other timeouts keep OkHttp's defaults.
        builder.readTimeout(15L, TimeUnit.SECONDS)
        builder.connectTimeout(30L, TimeUnit.SECONDS)

        return builder.build()
    }

    companion object
}
