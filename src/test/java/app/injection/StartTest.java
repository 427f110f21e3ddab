/*
 * Checks the program's start-up in one test. The application Robolectric creates must be a
 * SportApp whose App fields are injected, whose Rx error handler is set and which has created at
 * least one notification channel. Then SplashActivity is built through setup and must have its
 * tracking manager injected and a shown decor view.
 */
package app.injection;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import de.callemex.android.app.splash.SplashActivity;
import de.callemex.android.sportapp.SportApp;
import io.reactivex.plugins.RxJavaPlugins;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The program's start: the manifest's application is SportApp, App's set-up runs through the
 * app's component (its fields injected, the Rx error hook and notification channels in place),
 * and the launcher activity, SplashActivity, comes up on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartTest {

    static {
        // The static initializer starts the local content server and sets its address as
        // content.server when the class is loaded, before any test method runs. A failure to start
        // is rethrown unchecked and fails class initialization.
        try {
            System.setProperty("content.server", LocalContentServer.start(new File("stubs/localserver/data")).address());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void programStartsFromSportAppAndShowsTheSplashScreen() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SportApp);
        App app = (App) application;
        assertNotNull(app.trackingManager);
        assertNotNull(app.whoAmI4Droid);
        assertNotNull(RxJavaPlugins.getErrorHandler());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(notifications.getNotificationChannels().isEmpty());

        // setup takes the activity through create, start and resume and makes it visible, which
        // the isShown check below relies on.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertNotNull(splash.trackingManager);
        assertTrue(splash.getWindow().getDecorView().isShown());
    }
}
