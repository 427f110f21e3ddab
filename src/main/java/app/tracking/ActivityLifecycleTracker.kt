/*
 * Forwards activity start, resume, pause and stop callbacks to a TrackingManager, skipping any
 * activity that is a DisposingActivity. TrackingManagerImpl.register installs one instance on the
 * application, so every activity in the process passes through these checks.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import de.callemex.android.core.tracking.TrackingManager
import app.ui3.DisposingActivity

class ActivityLifecycleTracker(
    private val trackingManager: TrackingManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (activity !is DisposingActivity) {
            trackingManager.onActivityStarted(activity)
        }
    }

    /**
     * Resume maps to dispatchActivityStarted and pause to dispatchActivityStopped, separate from
     * the onActivityStarted and onActivityStopped calls made for start and stop.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity !is DisposingActivity) {
            trackingManager.dispatchActivityStarted(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is DisposingActivity) {
            trackingManager.dispatchActivityStopped(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is DisposingActivity) {
            trackingManager.onActivityStopped(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
