/*
 * Tracks an app session through foreground, background and activity start and stop events.
 */
package launch

import android.app.Activity
import app.epaper.model.StartTarget

interface SessionTracker {

    fun isRunning(): Boolean

    fun setListener(listener: StartTarget)

    fun release()

    fun onAppForeground()

    fun onAppBackground()

    fun setParams(params: Map<String, String>)

    fun onActivityStart(activity: Activity)

    fun onActivityStop(activity: Activity)

}
