/*
 * Builds the Nielsen SDK configuration JSON once, on first access, and creates AppSdk instances
 * with it. A notifier set through withAppNotifier receives SDK events via forwardNotification,
 * which reads the field when each event arrives, so events are dropped while no notifier is set.
 */
package nielsen.tracker

import android.content.Context
import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.IAppNotifier
import org.json.JSONObject

class TrackerBuilder(
        val context: Context,
        val appId: String,
        appName: String,
        appVersion: String,
        isDebug: Boolean) {

    private var notifier: IAppNotifier? = null

    /**
     * appName, appVersion and isDebug are plain constructor parameters captured only by this
     * lambda.
     */
    private val configLazy: Lazy<JSONObject> = lazy {
        val config = JSONObject()
                .put("appid", appId)
                .put("appname", appName)
                .put("appversion", appVersion)
                .put("sfcode", "eu")
        if (isDebug) {
            config.put("nol_devDebug", "DEBUG")
        }
        config
    }

    val buildNielsenConfig: JSONObject get() = configLazy.value

    fun createSdk(): AppSdk =  AppSdk(context,buildNielsenConfig,this::forwardNotification)

    private fun forwardNotification(timestamp: Long, code: Int, description: String) {
        notifier?.onAppSdkEvent(timestamp,code,description)
    }

    fun withAppNotifier(appNotifier: IAppNotifier): TrackerBuilder {
        notifier = appNotifier
        return this
    }
}
