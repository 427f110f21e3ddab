/*
 * Wraps DaltalixLogger so output under the DaltaLix-DEBUG tag appears only when
 * BuildConfig.LOG_DEBUG is true.
 */
package analytics.daltalix;

public final class DebugLog {

    private static final String TAG = "DaltaLix-DEBUG";

    public static void logInfo(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            DaltalixLogger.verboseWithTag(TAG, msg);
        }
    }

    /**
     * Goes out at error level; logVerbose goes out at info, logError at warn, and logInfo and
     * logDebug at verbose.
     */
    public static void logWarning(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            DaltalixLogger.errorWithTag(TAG, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            DaltalixLogger.infoWithTag(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            DaltalixLogger.verboseWithTag(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            DaltalixLogger.warnWithTag(TAG, msg);
        }
    }
}
