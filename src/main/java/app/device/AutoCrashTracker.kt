package app.device

import lt.a_2

/**
 * Base for measurements that log uncaught exceptions automatically.
 */
abstract class AutoCrashTracker(val tag: String) : TrackingMeasurement {
    var count = 0
    var lastThrowable: Throwable? = null

    /**
     * Runs for every instance created, not once per class.
     */
    init {
        a_2.x { e ->
            zq.v_2.d("AutoCrashTracker").f("Tracking uncaught exception: %s", e)
        }
    }
}
