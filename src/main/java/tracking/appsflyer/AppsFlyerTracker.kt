/*
 * Drives the AppsFlyer SDK as a session tracker: release starts it, onAppBackground stops it, and
 * selected app events are forwarded as AppsFlyer events. The first release call initializes the
 * SDK with the dev key, the conversion listener and the debug flag. Later release calls restart
 * the SDK only if it reports being stopped. isRunning records whether this tracker has started the
 * SDK, so a background event before any release does not call stop. Going to the background also
 * removes the tracking.appsflyerId value that the conversion listener stores.
 */
package tracking.appsflyer

import android.app.Activity
import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import app.epaper.model.StartTarget
import app.tracking.events.LoginEvent
import app.tracking.events.PurchaseDetailEvent
import app.tracking.events.SignUpEvent
import app.consent2.SocialVendor
import app.consent2.Vendor
import app.util2.SharedPreferencesWrapper
import launch.SessionTracker
import logging.Logger

class AppsFlyerTracker(
    private val application: Application,
    private val devKey: String,
    private val dataPersister: SharedPreferencesWrapper,
    private val debugEnabled: Boolean,
    private val conversionDataListener: AppsFlyerConversionListener
) : SessionTracker {

    /**
     * Set to true by release and to false by onAppBackground.
     */
    private var isRunning: Boolean = false

    override fun isRunning() = isRunning

    /**
     * Ensures init runs only once for each tracker instance, however often release is called.
     */
    private var initialized = false

    private fun initSdk() {
        AppsFlyerLib.getInstance().init(devKey, conversionDataListener, application)
        AppsFlyerLib.getInstance().setDebugLog(debugEnabled)
        Logger.info("AppsFlyer has been initialized")
        initialized = true
    }

    override fun onAppForeground() {
        // NO OPERATION
    }

    override fun onAppBackground() {
        Logger.info("Stop AppsFlyer")

        // do not stop in case appsflyer did not run
        if (isRunning) {
            AppsFlyerLib.getInstance().stop(true, application)
        }
        // The stored id is removed even if the SDK was never running.
        dataPersister.remove("tracking.appsflyerId")
        isRunning = false

    }

    override fun onActivityStart(activity: Activity) {
        //NO OPERATION
    }

    override fun onActivityStop(activity: Activity) {
        //NO OPERATION
    }

    override fun release() {
        Logger.info("Start AppsFlyer")

        if (!initialized) {
            initSdk()
        } else {
            // Restart the SDK if it has been stopped
            if (AppsFlyerLib.getInstance().isStopped) {
                AppsFlyerLib.getInstance().start(application, devKey)
            }
        }

        isRunning = true
        // This runs on every release, including right after the first init.
        AppsFlyerLib.getInstance().start(application)
    }

    override fun setParams(params: Map<String, String>) {
        // NO OPERATION
    }

    override fun setListener(event: StartTarget) {
        // Only these three event types map to AppsFlyer event names; any other StartTarget is
        // logged and dropped.
        when (event) {
            is LoginEvent -> trackLogin()
            is SignUpEvent -> trackRegistration()
            is PurchaseDetailEvent -> trackSubscription()
            else -> Logger.info("AppsFlyer: ignores $event")
        }
    }

    /**
     * params defaults to an empty map, and none of the callers here pass any.
     */
    private fun trackEvent(event: String, params: Map<String, Any> = mapOf()) {
        Logger.info("AppsFlyer: track '$event'")
        AppsFlyerLib.getInstance().logEvent(application, event, params)
    }

    private fun trackLogin() {
        trackEvent("af_login")
    }

    private fun trackRegistration() {
        trackEvent("af_complete_registration")
    }

    private fun trackSubscription() {
        trackEvent("af_subscribe")
    }

    data class VendorImpl(override val key: String) : Vendor

    companion object {
        /**
         * Vendors tied to this tracker: three keyed by fixed strings, plus the Facebook and
         * Twitter social vendors.
         */
        val vendors = listOf(
            VendorImpl("5e716f1d9a0b5040d575080e"),
            VendorImpl("5e7ced57b8e05c485246ccde"),
            VendorImpl("5f1aada6b8e05c306c0597d7"),

            SocialVendor.FACEBOOK,
            SocialVendor.TWITTER
        )
    }
}
