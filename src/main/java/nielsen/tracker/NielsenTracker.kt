/*
 * Creates the Nielsen SDK from the builder and logs a category for content starts while running.
 * release() creates the SDK only until one attempt succeeds, since a JSONException leaves it
 * uninitialized for the next call, and sets the running flag that onAppBackground() clears.
 * setListener ignores events while not running, so release must be called first.
 */
package nielsen.tracker

import android.app.Activity
import app.epaper.model.ContentStart
import app.epaper.model.StartTarget
import com.nielsen.app.sdk.AppSdk
import de.callemex.android.core.teaser.video.Video
import launch.SessionTracker
import org.json.JSONException

class NielsenTracker(val builder: TrackerBuilder) : SessionTracker {
    private var isRunning: Boolean = false

    override fun isRunning() = isRunning
    private var initialized = false
    private var nielsen: AppSdk? = null

    override fun setParams(data: Map<String, String>) {
    }

    override fun onAppForeground() {
    }

    override fun onActivityStart(activity: Activity) {
    }

    override fun onActivityStop(activity: Activity) {
    }

    override fun onAppBackground() {
        logging.Logger.log("Stop Nielsen Tracker")
        isRunning = false
    }

    override fun release() {
        logging.Logger.log("Start Nielsen Tracker")
        if (!initialized) {
            initializeSdk()
        }
        isRunning = true
    }

    private fun initializeSdk() {
        try {
            // Registers logNotification before the SDK is created, so SDK events reach the log.
            nielsen = builder.withAppNotifier(this::logNotification).createSdk()
            initialized = true
        } catch (e: JSONException) {
            logging.Logger.error("Nielsen Tracker", "Couldn't ", e)
            initialized = false;
        }
    }

    private fun logNotification(timestamp: Long, code: Int, description: String) {
        logging.Logger.log(description)
    }

    override fun setListener(event: StartTarget) {
        if (!isRunning) return
        // Only ContentStart is handled: the category is "and" plus the slug, with "_l" for a live
        // Video, so slug "news" gives "andnews" or "andnews_l".
        when (event) {
            is ContentStart -> {
                (event.content).also { article ->
                    val category = "and" + article.getSlug()
                    (if ((article as? Video)?.isLive() == true) category + "_l" else category).also { category ->
                        logging.Logger.log("Nielsen Tracker: ${event} category: ${category}")
                    }
                }
            }
        }
    }

    companion object
}
