/*
 * Session subclass bound to SessionType.SZM, which it keeps in an instance field rather than a
 * static one. track and initSession lead into trackWithFlags, which hands every argument and that
 * type to the inherited initialize.
 */
package analytics.daltalix;

import android.content.Context;

import androidx.annotation.NonNull;

import de.daltalix.lib.Session;

public class SzmTracker extends Session {
    public static SzmTracker instance;
    public final SessionType sessionType = SessionType.SZM;

    /**
     * Creates the tracker on the first call and returns the same object afterwards, typed as
     * Session.
     */
    public static Session getInstance() {
        if (instance == null) {
            instance = new SzmTracker();
        }

        return instance;
    }


    public void track(
            final Context context,
            @NonNull final String offerIdentifier,
            final String url,
            final String title,
            final boolean debugEnabled,
            @NonNull final ReportType reportType
    ) {
        // The analytical flag is always false on this path.
        this.trackWithFlags(context, offerIdentifier, url, title, debugEnabled, false, reportType);
    }


    public void trackWithFlags(
            Context context,
            @NonNull String offerIdentifier,
            String url,
            String title,
            boolean debugEnabled,
            boolean analytical,
            @NonNull ReportType reportType
    ) {
        initialize(
                context,
                sessionType,
                offerIdentifier,
                url,
                title,
                debugEnabled,
                analytical,
                reportType
        );
    }

    @Override
    public void initSession(final Context context, @NonNull final String offerIdentifier, final boolean debugEnabled, @NonNull final ReportType reportType) {
        // Passes a null url and title; the debug flag and report type come through unchanged.
        track(context, offerIdentifier, null, null, debugEnabled, reportType);
    }

    @Override
    public SessionType getSessionType() {
            return sessionType;
    }

}
