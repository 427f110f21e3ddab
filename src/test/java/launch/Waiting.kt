package launch

import android.os.Looper
import org.robolectric.Shadows.shadowOf

// How the tests let the started program run: its main looper idled while time passes.

/** Runs the main looper until [condition] holds, for 10 seconds at most; the test's asserts follow. */
fun awaitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper for [millis]. */
fun idleFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
