/*
 * Tests the splash's routing after a launcher start under Robolectric, with the server address set
 * in a static initializer. A checked exception from the server start is rethrown as
 * IllegalStateException, so the class fails to load. Each launch goes through startFromLauncher,
 * which builds the splash from a MAIN/LAUNCHER intent and idles three seconds so the server calls
 * can finish. The consent layer is then the latest ShadowDialog, and its "ACCEPT_ALL" button is
 * pressed by a depth-first search of the dialog's view tree. The first test checks that nothing
 * starts before the choice and that MainActivity starts after it. The second test checks that a
 * second launch in the same process shows no new layer and goes straight on.
 */
package de.callemex.android.app.splash;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.callemex.android.app.MainActivity;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static launch.WaitingKt.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's routing from the launcher: force-update check and device registration against the
 * local content server, then the consent layer; once the user has chosen, MainActivity is started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashRoutingTest {

    static {
        // The static block runs before any test, so every activity built by the tests sees the
        // local server's address.
        try {
            System.setProperty("content.server", LocalContentServer.start(new File("stubs/localserver/data")).address());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void launcherStartGoesOnToMainActivityOnceTheUserHasChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = startFromLauncher(app);

        // A new user: nothing goes on before the consent layer is answered.
        assertNull(shadowOf(app).getNextStartedActivity());
        // startFromLauncher has already idled, so the consent layer is showing by now.
        Dialog layer = ShadowDialog.getLatestDialog();
        assertNotNull(layer);
        assertTrue(layer.isShowing());
        // The label must equal the button's text exactly; idleFor then lets the routing that
        // follows the choice run.
        click(layer.getWindow().getDecorView(), "ACCEPT_ALL");
        idleFor(1000);

        // getNextStartedActivity takes the intent out of the queue, so the first intent started
        // after the click has to be MainActivity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A finishing splash shows that it handed over to MainActivity instead of staying open.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartWithConsentInPlaceGoesOnWithoutTheLayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startFromLauncher(app);
        // The first launch only records the consent; its MainActivity intent is taken out of the
        // queue on the next line, so the queue is empty before the second launch.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ACCEPT_ALL");
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The layer from the first launch is kept, so that equality later shows no newer dialog
        // was created.
        Dialog firstLayer = ShadowDialog.getLatestDialog();

        // The app is opened again in the same process: consent is in, so no layer and no wait.
        SplashActivity again = startFromLauncher(app);
        assertEquals(firstLayer, ShadowDialog.getLatestDialog());
        // Because the first intent was already taken, this intent can only come from the second
        // launch.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * The explicit component together with the launcher action and category makes the start look
     * like a tap on the app's icon; setup runs the activity through create, start and resume.
     */
    private static SplashActivity startFromLauncher(Application app) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, SplashActivity.class));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idleFor(3000);
        return splash;
    }

    /**
     * The label is passed as the assertion message, so a missing button is named when the test
     * fails.
     */
    private static void click(View root, String label) {
        View button = find(root, label);
        assertNotNull(label, button);
        button.performClick();
    }

    /**
     * Depth-first and in child order, returning the first Button whose text has the same
     * characters as the label; contentEquals also compares styled text. A TextView that is not a
     * Button is skipped even when its text matches, and null means no match anywhere under the
     * view.
     */
    private static View find(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
