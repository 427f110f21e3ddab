/*
 * Reports whether survey prompts are still suppressed: locked while the current time is before
 * doNotAskUntil plus optOutBlockingTime, both read from PreferenceStore and 0 when unset. For
 * example, 1000 + 500 with a clock at 1200 gives true.
 */
package app.peltezo;

import android.content.Context;

import java.util.Date;

public final class LockChecker {
    public static final String TAG = "ir.b";

    public static boolean isLocked(Context context) {
        final long doNotAskUntil = PreferenceStore.getLong(context, "doNotAskUntil");
        Logger.debug(TAG, "Lock Date: " + new Date(doNotAskUntil).toString());
        final long duration = PreferenceStore.getLong(context, "optOutBlockingTime");
        final long currentTime = System.currentTimeMillis();
        if (currentTime < (doNotAskUntil + duration)) {
            final Date date = new Date(doNotAskUntil + duration);
            final String dateString = date.toString();
            Logger.debug(TAG, "User is locked until " + dateString);
            return true;
        }
        return false;
    }
}
