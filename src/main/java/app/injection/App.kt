/*
 * Application class that runs process-wide startup. onCreate installs the security provider before
 * super.onCreate, then sets up WebView data directories, logging, Rx error handling, image
 * loading, Twitter, cache cleanup, notification channels, tracking, the e-paper SDK and Outbrain,
 * in that fixed order. The lateinit fields hold the collaborators these steps read, so they must
 * be assigned before onCreate runs; initDependencies and initComponents do nothing here. A
 * coroutine bound to the process lifecycle then calls the session repository each time the app
 * comes to the foreground.
 */
package app.injection

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.outbrain.OBSDK.OutbrainException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.tracking.TrackingManager
import app.crashlytics.CrashlyticsLogTree
import app.epaper2.PdfKitInitializer
import coil.Coil
import coil.ImageLoader
import app.ui.image.FrescoInitializer
import app.ui.image.ImageUrlHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.UndeliverableException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.OkHttpClient
import app.outbrain.OutbrainInitializer
import app.push.DefaultPushHandler
import app.push.FirebaseTokenRegistrar
import app.push.NotificationChannels
import io.reactivex.plugins.RxJavaPlugins
import schedulers.SchedulerProvider
import com.google.android.gms.security.ProviderInstaller
import app.session.SessionRepository
import com.google.firebase.FirebaseApp
import social.twitter.TwitterManager
import app.util2.DeviceInfo.isPieOrLater

open class App : ApplicationComponentHolder() {

    /**
     * Network client handed to the process-wide Coil loader built in initImageLoader.
     */
    lateinit var okHttpClient: OkHttpClient

    lateinit var imageLoader: FrescoInitializer

    lateinit var twitterManager: TwitterManager

    lateinit var pushUtils: DefaultPushHandler

    lateinit var trackingManager: TrackingManager

    lateinit var ePaperSdkInitializer: PdfKitInitializer

    lateinit var prefetchManager: ImageUrlHandler

    lateinit var pushSettings: FirebaseTokenRegistrar

    lateinit var whoAmI4Droid: SessionRepository

    /**
     * Passed to OutbrainInitializer.init; reading it before assignment throws
     * UninitializedPropertyAccessException and aborts startup.
     */
    lateinit var outbrainAppKey: String

    override fun initDependencies() {
        // Do Nothing
    }

    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    override fun initComponents() {
        // Do Nothing
    }

    override fun onCreate() {
        // Runs before super.onCreate, so the provider installation happens ahead of any setup the
        // superclass does.
        installTls()
        super.onCreate()
        // setDataDirectorySuffix exists only from API 28, hence this guard matching the
        // @RequiresApi on setWebViewProcessSuffix.
        if (isPieOrLater()) {
            setWebViewProcessSuffix()
        }
        initLogging()
        initRxErrorHandler()
        initImageLoader()
        initTwitter()
        clearEPaperCache()
        createPushNotifier()
        startTracking()
        initEPaperSdk()
        initOutbrain()
        // repeatOnLifecycle runs the block each time the process reaches STARTED and cancels it
        // when the process drops below that state. appStartedIgnoreErrors is therefore called on
        // every return to the foreground, not just once.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                whoAmI4Droid.appStartedIgnoreErrors()
            }
        }
    }

    /**
     * onCreate discards the returned NotificationChannels, so at startup only its construction
     * matters.
     */
    fun createPushNotifier() = NotificationChannels(this, pushUtils)

    fun initOutbrain() {
        // An OutbrainException is logged rather than rethrown, so a failed registration does not
        // abort onCreate.
        try {
            OutbrainInitializer.init(this, outbrainAppKey)
        } catch (e: OutbrainException) {
            Logger.error(e, "Failed to register Outbrain SDK")
        }
    }

    fun initEPaperSdk() {
        ePaperSdkInitializer.initialize()
    }

    fun initRxErrorHandler() {
        // Replaces the global RxJava handler for errors that no subscriber can receive;
        // handleRxError decides what gets reported.
        RxJavaPlugins.setErrorHandler { handleRxError(it) }
    }

    fun startTracking() {
        trackingManager.register()
    }

    @SuppressLint("CheckResult")
    fun initTwitter() {
        // The returned Disposable is not kept, which is why CheckResult is suppressed.
        // Initialization runs on the io scheduler, and its outcome is only logged on the main
        // thread.
        twitterManager.initialize()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onTwitterInitialized,
                ::onTwitterInitError
            )
    }

    fun initLogging() {
        // Firebase must be initialized before FirebaseCrashlytics.getInstance on the next line.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Logger.plant(CrashlyticsLogTree())
    }

    fun initImageLoader() {
        imageLoader.initialize()
        Coil.setImageLoader(ImageLoader.Builder(this)
            .okHttpClient(okHttpClient)
            .build())
    }

    fun installTls() {
        // A repairable Play Services problem shows the user a system notification for its status
        // code. An unavailable Play Services is only logged. In both cases startup continues.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            val errorCode = e.connectionStatusCode
            GoogleApiAvailability.getInstance()
                .showErrorNotification(
                    this,
                    errorCode
                )
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.error(e, "Google Play Services error while installing TLS 1.2")
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun setWebViewProcessSuffix() {
        val processName = Application.getProcessName()
        // The main process keeps the default WebView data directory. Any other process, for
        // example "pkg:remote" under package "pkg", gets its own process name as the suffix,
        // because processes cannot share one WebView data directory.
        if (packageName != processName) WebView.setDataDirectorySuffix(processName)
    }

    fun clearEPaperCache() {
        val cacheLocation = File(
            cacheDir,
            "localCache"
        )
        // Deleted on every launch when present. deleteRecursively returns false if any entry could
        // not be removed, and that result is only logged.
        if (cacheLocation.exists()) {
            val successfullyCleaned = cacheLocation.deleteRecursively()
            Logger.debug("EPaper Response Cache successfully removed: $successfullyCleaned")
        }
    }

    companion object {
        private fun onTwitterInitialized(session: com.twitter.sdk.android.core.Twitter) {
            Logger.info("Twitter initialization successfully")
        }

        private fun onTwitterInitError(e: Throwable) = Logger.error(e)

        private fun handleRxError(error: Throwable?) {
            var throwable = error
            // RxJava wraps errors it cannot deliver in UndeliverableException, so the cause is
            // unwrapped before classifying. A wrapper with no cause is dropped.
            if (throwable is UndeliverableException) {
                throwable = throwable.cause
            }
            if (throwable == null) return

            // Expected I/O and interruption errors are ignored, everything else is reported
            when (throwable) {
                is IOException,
                is InterruptedException,
                -> return
                else -> {
                    // Example: a wrapped SocketException unwraps to an IOException and is ignored.
                    // A wrapped IllegalStateException is logged as a fatal TimberErrorException
                    // carrying the cause's message and throwable.
                    val errorMessage =
                        "RxJavaErrorHandling UndeliverableException: " + throwable.message
                    Logger.error(
                        TimberErrorException.FatalErrorBuilder()
                            .addCodeOffset32()
                            .setLogMessage(errorMessage)
                            .setThrowable(throwable)
                            .build()
                    )
                }
            }
        }
    }
}
