package tellavel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data2.NestedDataMap
import app.framework.ViewFramework
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Entry point of the sport-data provider's framework (app.framework.ViewFramework with the
 * controllers of app/compass, app/controller and app/tiles), through which the stage's live-score
 * box shows the framework's view of a topic.
 */
@Singleton
class Tellavel @Inject constructor() {

    /** The live-data url of the stage that holds the live-score box. */
    var url: String? = null
        private set

    fun setUrl(url: String?) {
        this.url = url
    }

    /**
     * Sets the framework up once, for the topic's tenant (a first start fetches the tenant's init
     * feed, BackgroundWorker.init), and gives the framework's view for the topic: the show urn
     * "topic" with the topic's id, resolved by the named queries view:urn and view:full; null where
     * the framework gives none. While a first start's init feed still loads, the view comes in a
     * holder that takes it once the framework is ready, and that is gone where it gives none.
     */
    fun createView(inflater: LayoutInflater, topicId: Int, feedUrl: String): View? {
        val context = inflater.context.applicationContext
        val framework = ViewFramework.instance ?: ViewFramework(context, topicId.toString())
        if (framework.loaded) {
            return framework.inflateView(inflater, "topic", topicParameters(topicId))
        }
        val holder = FrameLayout(inflater.context)
        val broadcasts = LocalBroadcastManager.getInstance(context)
        broadcasts.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                broadcasts.unregisterReceiver(this)
                val view = framework.inflateView(inflater, "topic", topicParameters(topicId))
                if (view == null) holder.visibility = View.GONE else holder.addView(view)
            }
        }, IntentFilter("BROADCAST_FRAMEWORK_READY"))
        return holder
    }

    private fun topicParameters(topicId: Int) = NestedDataMap().apply { put("topic:id", topicId.toLong()) }
}
