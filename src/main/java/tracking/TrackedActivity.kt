/*
 * Base activity that reports its lifecycle to two trackers: pause and resume go to the
 * ActivityTracker singleton, start and stop to the SessionTracker obtained for this activity. Each
 * report follows the super call, so the tracker sees the activity after the framework step.
 * Subclasses that override these methods must call super, or the reports stop.
 */
package tracking

import androidx.fragment.app.FragmentActivity

import sessiontracking.SessionTracker

import activitytracking.ActivityTracker

open class TrackedActivity : FragmentActivity() {
    override fun onPause() {
        super.onPause()
        ActivityTracker.getInstance().onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.getInstance().onActivityResume(this)
    }

    override fun onStart() {
        super.onStart()
        SessionTracker.getInstance(this).onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        SessionTracker.getInstance(this).onActivityStop(this)
    }
}
