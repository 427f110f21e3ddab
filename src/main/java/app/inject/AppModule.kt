package app.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.darkmode.DarkModeSettings
import app.environment.Edition
import app.util.isTablet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import de.callemex.MeinKlub.R
import network3.ServerTimeInterceptor
import network3.UserAgentInterceptor
import okhttp3.Interceptor
import selector.Interval
import selector.IntervalList
import java.io.File

/**
 * The app-wide bindings. The component reads each string through the factory named after its
 * provide method; ProvideString3 gives the PDF SDK licence key.
 */
class AppModule {

    companion object {

        /**
         * The app's servers. Every base URL the module hands out is built from these, so pointing
         * them elsewhere moves all of the app's requests.
         */
        const val CONTENT_API_URL = "https://json-sportapp.news.example/"
        const val NEWS_CONTENT_API_URL = "https://json.news.example/"
        const val STAGE_CONTENT_API_URL = "https://json.newsstage.example/"
        const val PUSH_URL = "https://push.news.example/"
        const val APP_DELIVERY_URL = "https://api.example/android/v2/"

        /**
         * The account's pages: the offer page ("default" stands for the club id a link may carry),
         * the page where the account is managed, and the slot machine with the host whose cookies
         * hold its signature.
         */
        const val OFFER_PAGE_URL = "https://offers.example/app/default/offer.html"
        const val MANAGE_ACCOUNT_URL = "https://account.site-b.example/manage.html"
        const val SLOT_MACHINE_HOST = "www.site-b.example"
        const val SLOT_MACHINE_URL = "https://www.site-b.example/slotmachine.html"

        // Keys and credentials of outside services are not part of the source: they stay empty.
        fun provideOutbrainAppKey(): String = ""

        fun provideTwitterConsumerKey(): String = ""

        fun provideTwitterConsumerSecret(): String = ""

        fun provideString3(): String = ""

        fun provideUserAgentPrefix(): String = "MeinKlub"

        fun provideYouTubeApiKey(): String = ""

        fun providePushUrl(): String = PUSH_URL

        fun providePushClient(): String = "sportapp-android"

        /**
         * An unknown package leaves the version name empty.
         */
        fun provideVersionName(application: Application): String =
            try {
                application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                ""
            }

        /**
         * The stage URL holds "stage" and the sport URL holds "sport": ApiInformationEntity, the
         * SSO and the session read the environment from these words.
         */
        fun provideContentApiUrl(isValidationUrl: Boolean, edition: Edition): String = when {
            isValidationUrl -> STAGE_CONTENT_API_URL
            edition == Edition.BildSport -> CONTENT_API_URL
            else -> NEWS_CONTENT_API_URL
        }

        fun providePushBasicAuth(): String = ""

        fun provideAppsFlyerDevKey(): String = ""

        fun provideNielsenAppId(): String = ""

        /**
         * Ad units are named "<identifier>-<unit>-<format>", e.g.
         * publisher.example-app_android_phone-video_video-pre.
         */
        fun provideAdAppIdentifier(application: Application): String =
            "publisher.example-app_android_" + if (application.isTablet()) "tablet" else "phone"

        /**
         * Session cookies kept over restarts: the session id, its refresh token, the remember-me
         * id and the slot machine's signature.
         */
        fun provideCookieNames(): List<String> = listOf("asid", "asrf", "remid", "kr3mSig")

        fun provideEdition(): Edition = Edition.BildSport

        fun provideCacheDir(context: Context): File = context.cacheDir

        fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

        fun provideDarkModeSettings(application: Application): DarkModeSettings = DarkModeSettings(application)

        /**
         * Network interceptors, run on every hop.
         */
        fun provideInterceptors(serverTimeInterceptor: ServerTimeInterceptor): ArrayList<Interceptor> =
            arrayListOf(serverTimeInterceptor)

        /**
         * Application interceptors, run once per call in this order. The content server's comes
         * first, so with the setting content.server every request to the app's hosts goes there.
         */
        fun provideApplicationInterceptors(
            userAgentInterceptor: UserAgentInterceptor,
            stageInterceptor: StageAuthInterceptor,
            leanConverterInterceptor: LeanConverterAuthInterceptor,
            authInterceptor: AppDeliveryAuthInterceptor,
            cookieInterceptor: CookieInterceptor
        ): ArrayList<Interceptor> = arrayListOf(
            ContentServerInterceptor(),
            userAgentInterceptor, stageInterceptor, leanConverterInterceptor, authInterceptor, cookieInterceptor
        )

        /**
         * The widget's update intervals, seconds and labels from the resources in the same order.
         */
        fun provideIntervalList(application: Application): IntervalList {
            val seconds = application.resources.getIntArray(R.array.widget_update_interval_seconds)
            val labels = application.resources.getStringArray(R.array.widget_update_interval_labels)
            return IntervalList(seconds.indices.map { Interval(seconds[it], labels[it]) })
        }

        fun providePicasso(context: Context): Picasso = Picasso.with(context)

        /**
         * The app's own preferences file, named after the package.
         */
        fun providePreferences(application: Application): SharedPreferences =
            application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)

        /**
         * The default preferences, written by the settings screens.
         */
        fun provideDefaultPreferences(application: Application): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(application)
    }
}
