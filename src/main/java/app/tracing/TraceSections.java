package app.tracing;

import android.os.Trace;

/**
 * A thin wrapper around the android.os.Trace API.
 */
public final class TraceSections {
    /**
     * Android trace sections nest per thread; pair each call with endTrace.
     */
    public static void beginTrace(String name) {
        Trace.beginSection(name);
    }

    public static void endTrace() {
        Trace.endSection();
    }
}
