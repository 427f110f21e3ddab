package app.injection;

import de.callemex.android.app.MainActivity;
import link2.LinkHandler;
import logging.CrashlyticsLogger;
import app.link2.ScreenCallbacks;
import signup.SignUpRequirementManager;

/**
 * Each setter overwrites one MainActivity field without null checks. Field names differ from the
 * injected types; for example, bottomBarHelper holds a LinkHandler and offlineClickCallback holds
 * ScreenCallbacks.
 */
public final class MainActivitySetters {
    public static void setCrashlyticsLogger(MainActivity mainActivity, CrashlyticsLogger crashlyticsLogger) {
        mainActivity.crashlyticsLogger = crashlyticsLogger;
    }

    public static void setBottomBarHelper(MainActivity mainActivity, LinkHandler linkHandler) {
        mainActivity.bottomBarHelper = linkHandler;
    }

    public static void setOfflineClickCallback(MainActivity mainActivity, ScreenCallbacks screenCallbacks) {
        mainActivity.offlineClickCallback = screenCallbacks;
    }

    public static void setSignUpRequirementManager(MainActivity mainActivity, SignUpRequirementManager signUpRequirementManager) {
        mainActivity.signUpRequirementManager = signUpRequirementManager;
    }
}
