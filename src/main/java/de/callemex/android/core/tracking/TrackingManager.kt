/*
 * Passes app-wide lifecycle and data events on to a list of SessionTracker instances, skipping any
 * that report they are not running. It counts started activities itself, so the last real stop
 * calls notifyBackground but a rotation does not. A process-level lifecycle observer records
 * whether the app is in the foreground, and it is only attached once register() is called. That
 * foreground flag gates startSource, so the launch source can only change while the app is in the
 * background.
 */
package de.callemex.android.core.tracking

import android.app.Activity
import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.epaper.model.StartTarget
import app.util2.SharedPreferencesWrapper
import de.callemex.android.core.R
import launch.LaunchSource
import launch.SessionTracker

abstract class TrackingManager constructor(
        val application: Application,
        val dataPersister: SharedPreferencesWrapper
) {

    val trackers: MutableList<SessionTracker> = mutableListOf()
    /**
     * Remembers whether the most recently stopped activity stopped for a configuration change; it
     * is cleared on the next start.
     */
    private var activityChangingConfigurations = false
    private var activityCount = 0
    private var foreground = false

    var startType = application.getString(R.string.start_type_cold)
    var coldStart = true
    var startSource: LaunchSource = LaunchSource.LAUNCHER
        set(value) {
            // Writes are ignored while the app is in the foreground; until register() attaches the
            // observer the flag stays false, so every write is accepted.
            if (!foreground) field = value
        }

    fun addTracker(tracker: SessionTracker) {
        trackers.add(tracker)
    }

    @CallSuper
    open fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    fun dispatchActivityStarted(activity: Activity) =
            trackers.filter { it.isRunning() }.forEach { it.onActivityStart(activity) }

    fun dispatchActivityStopped(activity: Activity) =
            trackers.filter { it.isRunning() }.forEach { it.onActivityStop(activity) }

    fun onActivityStarted(activity: Activity) {
        if (activityChangingConfigurations) {
            activityCount++
            activityChangingConfigurations = false
        } else {
            activityCount++
        }
    }

    open fun notifyBackground() = trackers.filter { it.isRunning() }.forEach { it.onAppForeground() }

    fun onActivityStopped(activity: Activity) {
        activityCount--
        activityChangingConfigurations = activity.isChangingConfigurations
        // Example: the only activity rotates and stops with isChangingConfigurations true, so the
        // count reaching 0 does not notify; the recreated activity then brings the count back to
        // 1.
        if (activityCount == 0 && !activityChangingConfigurations) {
            notifyBackground()
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackgrounded() {
            foreground = false
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForegrounded() {
            foreground = true
        }
    }

    open fun dispatchEvent(event: StartTarget) =
            trackers.filter { it.isRunning() }.forEach { it.setListener(event) }

    fun dispatchData(data: Map<String, String>) =
            trackers.toMutableList().filter { it.isRunning() }.forEach { it.setParams(data) }

}
