package app.defaults

import android.util.Log
import app.logging.ExceptionFormatter
import app.tracking4.AppConfig
import app.tracking4.ProviderInstance
import app.util2.Entry

/**
 * Tracker configuration
 *
 *
 * Contains information about available providers.
 */
@Suppress("MemberVisibilityCanBePrivate")
object TrackerConfig {
    /**
     * Defaults to dev builds; trackers may reassign it at runtime.
     */
    @JvmStatic
    var enabled: Boolean = AppConfig.isDevBuild
    /**
     * Ability to define custom log listener
     */
    @JvmStatic
    var logger: LogListener = object : LogListener {
        override fun log(priority: Int, tag: String, message: String?, throwable: Throwable?) {
            var logMessage = message
            if (throwable != null) {
                logMessage += "\n" + ExceptionFormatter.format(throwable)
            }

            // Nothing is printed when there is neither a message nor a throwable.
            if (logMessage == null) return
            // RuntimeExceptions from Log.println are swallowed, so logging never throws into the
            // caller.
            try {
                Log.println(priority, tag, logMessage)
            } catch (ignored: RuntimeException) {
            }
        }
    }

    /**
     * SDK ID
     */
    val sdkId: String = AppConfig.versionName

    /**
     * SDK key
     */
    val sdkKey: String = AppConfig.fullVersion
    /**
     * Simple struct to provide provider data clients needs and keep them accessible by key
     */
    val providerFactories: MutableMap<String, Entry<Pair<ProviderFactory, Any>>> =
        mutableMapOf()

    /**
     * Running instances of providers
     */
    val providerInstances: MutableMap<String, ProviderInstance<*>> =
        mutableMapOf()

    /**
     * Log interface
     */
    interface LogListener {
        fun log(priority: Int, tag: String, message: String?, throwable: Throwable?)
    }
}
