/*
 * Static setters that each assign one injected dependency to the matching field of a
 * TickerFragment; none checks for null, so a null argument is stored as is.
 */
package app.ticker.inject;

import logging.CrashlyticsLogger;
import app.model.TickerViewFactory;
import app.sso.SSOAccountManager;
import de.callemex.android.app.ticker.TickerFragment;

public final class TickerFragmentFieldInjector {

    public static void injectAccountManager(final TickerFragment instance, final SSOAccountManager ssoAccountManager) {
        instance.accountManager = ssoAccountManager;
    }

    public static void injectCrashlyticsLogger(final TickerFragment instance, final CrashlyticsLogger crashlyticsLogger) {
        instance.crashlyticsLogger = crashlyticsLogger;
    }

    public static void injectTickerViewFactory(final TickerFragment instance, final TickerViewFactory tickerViewFactory) {
        instance.tickerViewFactory = tickerViewFactory;
    }
}
