/*
 * Static logging front end whose state is shared by every caller: the Context used for local
 * broadcasts, the history of logged lines and the set of permission messages already warned about.
 * Each level method forwards to its tagged variant. addToLog stamps the time, stores the line and
 * broadcasts it. For that reason, setContext must run before the first debug-mode info, warn or
 * error call.
 */
package analytics.daltalix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.daltalix.lib.Session;
import de.daltalix.lib.LoggedEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Output happens only when Session.isDebugModeEnabled() returns true. debug and verbose go to Logcat
 * only, while info, warn and error also pass through addToLog.
 */
public final class DaltalixLogger {

    private static final String TAG = "DaltaLix";
    public static Context context;
    /**
     * Holds each full permission message already handled by logPermissionMissing, so a repeat call
     * with the same text is skipped.
     */
    public static Set<String> loggedMessages = new HashSet<>();
    /**
     * addToLog appends each stored line here with a trailing newline and space; this class removes
     * nothing from it.
     */
    public static List<String> logHistory = new ArrayList<>();

    /**
     * Sets the context used to broadcast log updates
     */
    public static void setContext(Context cntxt) {
        context = cntxt;
    }

    /**
     * Use to log event cases
     */
    public static void logEvent(SessionType state, LoggedEvent event) {
        // With SessionType.SZM the line starts "<SZM> Event logged: " and is followed by the
        // event's toString.
        info(String.format("<%s> Event logged: %s", state.state, event));
    }

    /**
     * helper method to log registration of BroadcastReceivers
     */
    public static void logReceiverRegistration(ReceiverCallbacks receiver, boolean isRegistered) {
        // Goes through DebugLog rather than this class, so these lines skip addToLog; the
        // receiver's simple class name fills the placeholder.
        if(isRegistered) {
            DebugLog.logInfo(String.format("BroadcastReceiver (%s) has been registered.", receiver.getClass().getSimpleName()));
        } else {
            DebugLog.logInfo(String.format("BroadcastReceiver (%s) has been unregistered.", receiver.getClass().getSimpleName()));
        }

    }

    /**
     * helper method for debugging
     * @param msg message that should be printed
     */
    public static void debug(String msg) {
        debugWithTag(TAG, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (Session.isDebugModeEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void logEventDisabled(SessionType state, LoggedEvent event) {
        info(String.format("<%s> Event \"%s.%s\" not logged because it is disabled.", state.state, event.getIdentifier(), event.getState()));
    }

    public static void error(String msg) {
        errorWithTag(TAG, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        if (Session.isDebugModeEnabled()) {
            Log.e(tag, msg);
            addToLog(msg);
        }
    }

    public static void info(String msg) {
        infoWithTag(TAG, msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (Session.isDebugModeEnabled()) {
            Log.i(tag, msg);
            addToLog(msg);
        }
    }

    /**
     * Public and not gated by debug mode itself; within this class it is reached only from the
     * debug-checked tagged methods.
     */
    public static void addToLog(String msg) {
        String logDate = DateFormatter.formatDate(new Date());
        // TextUtils.isEmpty also covers a null date, and the fallback keeps each line stamped, in
        // epoch milliseconds.
        if (TextUtils.isEmpty(logDate)) {
            logDate = "FallbackMillis: " + System.currentTimeMillis();
        }
        String logMessage = logDate + " " + msg;
        DaltalixLogger.logHistory.add(logMessage + "\n ");

        Intent intent = new Intent("log_update");
        intent.putExtra("message", logMessage);
        LocalBroadcastManager.getInstance(DaltalixLogger.context).sendBroadcast(intent);
    }

    /**
     * Use to log permission missing cases
     */
    public static void logPermissionMissing(String permission, String logMsg) {
        String msg = String.format("Permission '%s' is needed to %s", permission, logMsg);

        // The message is recorded before warn checks debug mode, so a message first seen with
        // debug off is not warned on later calls unless the set is cleared.
        if (!DaltalixLogger.loggedMessages.contains(msg)) {
            DaltalixLogger.loggedMessages.add(msg);
            warn(msg);
        }
    }

    public static void verbose(String msg) {
        verboseWithTag(TAG, msg);
    }

    public static void verboseWithTag(String tag, String msg) {
        if (Session.isDebugModeEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String msg) {
        warnWithTag(TAG, msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (Session.isDebugModeEnabled()) {
            Log.w(tag, msg);
            addToLog(msg);
        }
    }
}
