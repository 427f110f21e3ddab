package com.bitmovin.player.offline2

import android.content.Context
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher

/**
 * A [RequirementsWatcher] that ignores repeated calls to [start] and [stop].
 * While already started, [start] only reports the requirements that are currently not met.
 */
internal class RequirementsScheduler(
    private val context: Context,
    listener: RequirementsWatcher.Listener,
    requirements: Requirements,
) : RequirementsWatcher(context, listener, requirements) {

    private var started = false

    override fun start(): Int {
        synchronized(started) {
            // A repeated start leaves the watcher running and only reports the requirements not
            // met right now.
            if (started) return requirements.getNotMetRequirements(context)
            started = true
        }

        return super.start()
    }

    override fun stop() {
        synchronized(started) {
            // Stopping an unstarted watcher does nothing, so super.stop() runs at most once per
            // start.
            if (!started) return
            started = false
        }

        super.stop()
    }
}
