/*
 * Static logging entry points at several levels, each taking a tag and a message; the three
 * `WithCause` variants also take a `Throwable`.
 */
package app.framework;

public class Logger {
    /**
     * Every method here has the same tag-then-message order, so callers pass the tag first.
     */
    public static void verbose(String Tag, String s) {}
    public static void debug(final String Tag, String s) {}

    public static void info(String Tag, String s) {}

    public static void trace(String Tag, String s) {}

    public static void warnWithCause(String Tag, String s, Throwable e) {
    }

    public static void warn(String Tag, String s) {}

    public static void errorWithCause(String Tag, String s, Throwable e) {}

    public static void fatalWithCause(String Tag, String loading_root_failed, Throwable e) {}
}
