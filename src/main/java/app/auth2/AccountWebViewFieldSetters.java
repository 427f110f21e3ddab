/*
 * Static helpers that each assign one injected dependency to a field of AccountWebViewActivity.
 * The method and parameter names do not tell which field is set, so go by each body. For example,
 * setAnalytics stores a ConnectivityChecker in netUtils, and setAccountUrl stores a String in
 * userAgent.
 */
package app.auth2;

import app.session.SessionRepository;
import app.sso.SSOAccountManager;
import app.util2.ConnectivityChecker;
import de.callemex.android.auth.AccountWebViewActivity;
import de.callemex.android.core.tracking.TrackingManager;
import link2.LinkHandler;
import logging.CrashlyticsLogger;

public final class AccountWebViewFieldSetters {
    /**
     * Writes the logger into crashlyticsLogger.
     */
    public static void setSessionStore(AccountWebViewActivity instance, CrashlyticsLogger sessionRepository) {
        instance.crashlyticsLogger = sessionRepository;
    }

    public static void setPreferences(AccountWebViewActivity instance, SSOAccountManager sessionRepository) {
        instance.authManager = sessionRepository;
    }

    public static void setNavigator(AccountWebViewActivity instance, LinkHandler sessionRepository) {
        instance.linkManager = sessionRepository;
    }

    public static void setAnalytics(AccountWebViewActivity instance, ConnectivityChecker sessionRepository) {
        instance.netUtils = sessionRepository;
    }

    public static void setTrackingManager(AccountWebViewActivity instance, TrackingManager sessionRepository) {
        instance.trackingManager = sessionRepository;
    }

    public static void setAccountUrl(AccountWebViewActivity instance, String sessionRepository) {
        instance.userAgent = sessionRepository;
    }

    public static void setLocalCache(AccountWebViewActivity instance, SessionRepository sessionRepository) {
        instance.whoami = sessionRepository;
    }
}
