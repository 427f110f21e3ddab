/*
 * Static setters that assign MainActivity's crash logger, link handler, offline click callback and
 * sign-up requirement manager from outside the class, one field each.
 */
package app.injection;

import de.callemex.android.app.MainActivity;
import link2.LinkHandler;
import logging.CrashlyticsLogger;
import app.link2.ScreenCallbacks;
import signup.SignUpRequirementManager;

/**
 * Each setter overwrites one MainActivity field without null checks.
 */
public final class MainActivitySetters {
    public static void setCrashlyticsLogger(MainActivity mainActivity, CrashlyticsLogger crashlyticsLogger) {
        mainActivity.crashlyticsLogger = crashlyticsLogger;
    }

    public static void setLinkHandler(MainActivity mainActivity, LinkHandler linkHandler) {
        mainActivity.linkHandler = linkHandler;
    }

    /**
     * The field is named offlineClickCallback but holds a ScreenCallbacks, so trace it by the
     * field name, not by the type.
     */
    public static void setOfflineClickCallback(MainActivity mainActivity, ScreenCallbacks screenCallbacks) {
        mainActivity.offlineClickCallback = screenCallbacks;
    }

    public static void setSignUpRequirementManager(MainActivity mainActivity, SignUpRequirementManager signUpRequirementManager) {
        mainActivity.signUpRequirementManager = signUpRequirementManager;
    }
}
